// Stand-in for the achartengine chart library (not available): the multiple-series renderer
// (obfuscated name). The axis ranges are X a(min)/b(max), Y c(min)/d(max); the rest is not drawn.
package org.achartengine.c;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class d implements Serializable {
    public final List<f> renderers = new ArrayList<f>();
    public double xMin, xMax = 10, yMin, yMax = 10;

    public void o(int color) {
    }

    public void a(f r) {
        renderers.add(r);
    }

    public void a(double v) {
        xMin = v;
    }

    public void b(double v) {
        xMax = v;
    }

    public void c(double v) {
        yMin = v;
    }

    public void d(double v) {
        yMax = v;
    }

    public void c(boolean v) {
    }

    public void m(int v) {
    }

    public void a(boolean x, boolean y) {
    }

    public void a(String title) {
    }

    public void a(float v) {
    }

    public void b(float v) {
    }

    public void d(float v) {
    }
}
