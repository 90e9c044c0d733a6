// Stand-in for the achartengine chart library (not available): the dataset under its plain name.
package org.achartengine.model;

public class XYMultipleSeriesDataset extends org.achartengine.b.c {
}
