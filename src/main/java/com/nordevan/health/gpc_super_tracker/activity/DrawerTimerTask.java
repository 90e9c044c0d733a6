/*
 * Timer step that plays a series of samples onto the drawer. Each run advances sampleIndex and
 * draws a segment to that sample's first-column value. After the last sample it clears the canvas
 * and resets the index and pen position to start over.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import java.util.TimerTask;

class DrawerTimerTask extends TimerTask {
    private final Double[][] data;
    final ActivitySurfaceViewDrawer drawer;

    DrawerTimerTask(ActivitySurfaceViewDrawer drawer, Double[][] data) {
        this.drawer = drawer;
        this.data = data;
    }

    public void run() {

        // The index is raised before it is read, so on a first run it goes from 0 to 1 and row 0
        // is never drawn.
        drawer.sampleIndex++;
        float y = Float.parseFloat(String.valueOf(data[drawer.sampleIndex][0]));
        drawer.drawSegment(drawer.sampleIndex, y);

        if (drawer.sampleIndex == data.length - 1) {
            drawer.clearCanvas();
            drawer.sampleIndex = 0;
            drawer.lastX = 0;
            drawer.lastY = drawer.startY;
        }
    }
}
