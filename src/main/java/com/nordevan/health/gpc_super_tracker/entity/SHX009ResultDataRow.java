/*
 * One named series: Key names it and ListValue holds its values in order; Serializable so rows can
 * be put in a Bundle or Intent.
 */
package com.nordevan.health.gpc_super_tracker.entity;

import java.util.List;

/** One named series of an SHX009 record (Raw, HeartRate, ...). */
public class SHX009ResultDataRow implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String Key;
    private List<Double> ListValue;

    public String getKey() {
        return Key;
    }

    public List<Double> getListValue() {
        return ListValue;
    }
}
