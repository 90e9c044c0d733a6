// Stand-in for the achartengine chart library (not available): the multiple-series renderer
// (obfuscated name). The axis ranges are X a(min)/b(max), Y c(min)/d(max); the rest is kept as set.
package org.achartengine.c;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class d implements Serializable {
    public final List<f> renderers = new ArrayList<f>();
    public int marginsColor;
    public double xMin, xMax = 10, yMin, yMax = 10;
    public boolean showGrid;
    public int xLabels;
    public boolean panX, panY;
    public String chartTitle = "";
    public float chartTitleSize, axisTitleSize, labelsSize;

    public void o(int color) {
        marginsColor = color;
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
        showGrid = v;
    }

    public void m(int v) {
        xLabels = v;
    }

    public void a(boolean x, boolean y) {
        panX = x;
        panY = y;
    }

    public void a(String title) {
        chartTitle = title;
    }

    public void a(float v) {
        chartTitleSize = v;
    }

    public void b(float v) {
        axisTitleSize = v;
    }

    public void d(float v) {
        labelsSize = v;
    }
}
