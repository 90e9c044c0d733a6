// Stand-in for the achartengine chart library (not available): the multiple-series renderer.
// Only the series renderers and the axis ranges are drawn; the other settings are not.
package org.achartengine.renderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer implements Serializable {
    public final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
    /**
     * Without the setters, this stub draws 0 to 10 on both axes, whereas achartengine fits an
     * unset range to the data.
     */
    public double xMin, xMax = 10, yMin, yMax = 10;

    public void setMarginsColor(int color) {
    }

    public void addSeriesRenderer(XYSeriesRenderer r) {
        renderers.add(r);
    }

    public void setXAxisMin(double v) {
        xMin = v;
    }

    public void setXAxisMax(double v) {
        xMax = v;
    }

    public void setYAxisMin(double v) {
        yMin = v;
    }

    public void setYAxisMax(double v) {
        yMax = v;
    }

    public void setShowGrid(boolean v) {
    }

    public void setXLabels(int v) {
    }

    public void setPanEnabled(boolean x, boolean y) {
    }

    public void setChartTitle(String title) {
    }

    public void setChartTitleTextSize(float v) {
    }

    public void setLabelsTextSize(float v) {
    }

    public void setLegendTextSize(float v) {
    }
}
