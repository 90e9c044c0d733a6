// Stand-in for the achartengine chart library (not available): a series renderer (obfuscated name):
// line colour a(int), points shown a(boolean), fill colour b(int), fill shown b(boolean), point
// style, line width a(float).
package org.achartengine.c;

import java.io.Serializable;

public class f implements Serializable {
    public int color = 0xFF0000FF;
    public boolean pointsShown;
    public int fillColor;
    public boolean fillShown;
    public Object pointStyle;
    public float lineWidth = 1f;

    public void a(int color) {
        this.color = color;
    }

    public void a(boolean pointsShown) {
        this.pointsShown = pointsShown;
    }

    public void b(int fillColor) {
        this.fillColor = fillColor;
    }

    public void b(boolean fillShown) {
        this.fillShown = fillShown;
    }

    public void a(org.achartengine.a.d style) {
        this.pointStyle = style;
    }

    public void a(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
