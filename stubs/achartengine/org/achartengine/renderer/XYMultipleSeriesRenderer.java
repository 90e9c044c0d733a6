// Stand-in for the achartengine chart library (not available): the multiple-series renderer under
// its plain name.
package org.achartengine.renderer;

public class XYMultipleSeriesRenderer extends org.achartengine.c.d {
}
