// Stand-in for the achartengine chart library (not available): the point style under its plain name.
package org.achartengine.chart;

public enum PointStyle {
    POINT
}
