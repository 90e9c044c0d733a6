/*
 * One pedometer report entry: Count as an int, with K, StrLength and Dt kept as unparsed strings.
 */
package com.nordevan.health.gpc_super_tracker.entity;

/** A pedometer report of an SHX009 device. */
public class SHX009PedometerReport {
    private int Count;
    private String K;
    private String StrLength;
    private String Dt;

    public int getCount() {
        return Count;
    }

    public String getK() {
        return K;
    }

    public String getStrLength() {
        return StrLength;
    }

    public String getDt() {
        return Dt;
    }
}
