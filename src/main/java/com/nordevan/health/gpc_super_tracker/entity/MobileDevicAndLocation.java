/*
 * One device row of the device list, with its latest position, alarm text and state; PopService
 * reads AlarmStr, DeviecName and GpsTime from it to raise alarms. Being Serializable, a row can
 * travel in an Intent or Bundle, and the fixed serialVersionUID keeps that form stable.
 */
package com.nordevan.health.gpc_super_tracker.entity;

/** A device row of the device list with its last location (server JSON names, spelling included). */
public class MobileDevicAndLocation implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String Serialnumber;
    private String DeviecName;
    private String Address;
    private String AlarmStr;
    private String GpsTime;
    private String OutTime;
    private String TelPhoneNum;
    private int DeviceTypeID;
    private int DeviceOnLineState;
    private int Lty;
    /**
     * Boxed Double, unlike the other numbers: a missing or null coordinate stays null instead of
     * 0, so callers must check it before unboxing.
     */
    private Double OffsetLat;
    private Double OffsetLng;
    private int Electricity;
    private double Speed;

    public String getSerialnumber() {
        return Serialnumber;
    }

    public String getDeviecName() {
        return DeviecName;
    }

    public String getAddress() {
        return Address;
    }

    public String getAlarmStr() {
        return AlarmStr;
    }

    public String getGpsTime() {
        return GpsTime;
    }

    public String getOutTime() {
        return OutTime;
    }

    public String getTelPhoneNum() {
        return TelPhoneNum;
    }

    public int getDeviceTypeID() {
        return DeviceTypeID;
    }

    public int getDeviceOnLineState() {
        return DeviceOnLineState;
    }

    public int getLty() {
        return Lty;
    }

    public Double getOffsetLat() {
        return OffsetLat;
    }

    public Double getOffsetLng() {
        return OffsetLng;
    }

    public int getElectricity() {
        return Electricity;
    }

    public double getSpeed() {
        return Speed;
    }
}
