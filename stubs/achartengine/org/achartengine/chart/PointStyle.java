// Stand-in for the achartengine chart library (not available): the point style.
package org.achartengine.chart;

public enum PointStyle {
    /**
     * Only POINT exists here; achartengine also has X, CIRCLE, TRIANGLE, SQUARE and DIAMOND.
     */
    POINT
}
