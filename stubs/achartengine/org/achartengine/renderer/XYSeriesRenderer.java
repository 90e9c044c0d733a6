// Stand-in for the achartengine chart library (not available): a series renderer: line colour,
// fill colour, fill shown and line width are drawn; points and their style are not.
package org.achartengine.renderer;

import java.io.Serializable;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer implements Serializable {
    public int color = 0xFF0000FF;
    public int fillColor;
    public boolean fillShown;
    public float lineWidth = 1f;

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillPoints(boolean fill) {
    }

    public void setFillBelowLineColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setFillBelowLine(boolean fillShown) {
        this.fillShown = fillShown;
    }

    public void setPointStyle(PointStyle style) {
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
