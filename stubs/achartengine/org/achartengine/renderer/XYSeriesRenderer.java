// Stand-in for the achartengine chart library (not available): the series renderer under its plain name.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends org.achartengine.c.f {
    public void a(PointStyle style) {
    }
}
