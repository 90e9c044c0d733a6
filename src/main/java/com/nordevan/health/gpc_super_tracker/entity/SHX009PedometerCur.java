/*
 * Current pedometer figures of an SHX009 device: the count in Value as an int, and StrLength, K
 * and Mi as unparsed strings.
 */
package com.nordevan.health.gpc_super_tracker.entity;

/** The current pedometer values of an SHX009 device. */
public class SHX009PedometerCur {
    private int Value;
    private String StrLength;
    private String K;
    private String Mi;

    public int getValue() {
        return Value;
    }

    public String getStrLength() {
        return StrLength;
    }

    public String getK() {
        return K;
    }

    public String getMi() {
        return Mi;
    }
}
