// Stand-in for the achartengine chart library (not available): a series renderer (obfuscated name):
// line colour a(int), fill colour b(int), fill shown b(boolean), line width a(float); points and
// their style are not drawn.
package org.achartengine.c;

import java.io.Serializable;

public class f implements Serializable {
    public int color = 0xFF0000FF;
    public int fillColor;
    public boolean fillShown;
    public float lineWidth = 1f;

    public void a(int color) {
        this.color = color;
    }

    public void a(boolean pointsShown) {
    }

    public void b(int fillColor) {
        this.fillColor = fillColor;
    }

    public void b(boolean fillShown) {
        this.fillShown = fillShown;
    }

    public void a(org.achartengine.a.d style) {
    }

    public void a(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
