// Stand-in for the achartengine chart library (not available): an XY series.
// add(x, y) adds a point, clear() empties it; timer threads fill it, so access is synchronized.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XYSeries implements Serializable {
    private final List<double[]> points = new ArrayList<double[]>();

    /**
     * The title is dropped, while achartengine's series keeps it for getTitle().
     */
    public XYSeries(String title) {
    }

    public synchronized void add(double x, double y) {
        points.add(new double[] { x, y });
    }

    public synchronized void clear() {
        points.clear();
    }

    public synchronized int getItemCount() {
        return points.size();
    }

    public synchronized double getX(int i) {
        return points.get(i)[0];
    }

    public synchronized double getY(int i) {
        return points.get(i)[1];
    }
}
