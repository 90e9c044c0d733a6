/*
 * Read-only snapshot of a device's last report: AlarmType, Electricity, Signal, Speed, the
 * OffsetLat/OffsetLng pair and two time strings. It is filled by field-name JSON mapping, so a key
 * missing from the reply leaves a number at 0 and a string null.
 */
package com.nordevan.health.gpc_super_tracker.entity;

/** The last reported position of a device. */
public class LastLocation {
    private int AlarmType;
    private int Electricity;
    private int Signal;
    private double Speed;
    private double OffsetLat;
    private double OffsetLng;
    private String GpsTime;
    private String LastActivityTime;

    public int getAlarmType() {
        return AlarmType;
    }

    public int getElectricity() {
        return Electricity;
    }

    public int getSignal() {
        return Signal;
    }

    public double getSpeed() {
        return Speed;
    }

    public double getOffsetLat() {
        return OffsetLat;
    }

    public double getOffsetLng() {
        return OffsetLng;
    }

    public String getGpsTime() {
        return GpsTime;
    }

    public String getLastActivityTime() {
        return LastActivityTime;
    }
}
