// Stand-in for the achartengine chart library (not available): an XY series (obfuscated name).
// a(x, y) adds a point, d() clears; timer threads fill it, so access is synchronized.
package org.achartengine.b;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class d implements Serializable {
    private final List<double[]> points = new ArrayList<double[]>();

    public d(String title) {
    }

    public synchronized void a(double x, double y) {
        points.add(new double[] { x, y });
    }

    public synchronized void d() {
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
