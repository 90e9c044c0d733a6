// Stand-in for the achartengine chart library (not available): a(context, dataset, renderer) makes
// the line chart view.
package org.achartengine;

import android.content.Context;

public class ChartFactory {
    public static GraphicalView a(Context context, org.achartengine.b.c dataset, org.achartengine.c.d renderer) {
        return new GraphicalView(context, dataset, renderer);
    }
}
