// Stand-in for the achartengine chart library (not available): a dataset of XY series (obfuscated
// name). a(series) adds, b(series) removes, a() clears.
package org.achartengine.b;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class c implements Serializable {
    private final List<d> series = new ArrayList<d>();

    public synchronized void a(d s) {
        series.add(s);
    }

    public synchronized void b(d s) {
        series.remove(s);
    }

    public synchronized void a() {
        series.clear();
    }

    public synchronized int getSeriesCount() {
        return series.size();
    }

    public synchronized d getSeriesAt(int i) {
        return series.get(i);
    }
}
