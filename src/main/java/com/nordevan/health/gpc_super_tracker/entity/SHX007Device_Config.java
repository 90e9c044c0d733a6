/*
 * Read-only settings of an SHX007 device: IntervalTime, three key call numbers and an SOS number,
 * ListenNum, Fanghuoqiang and GPSState. All but GPSState are unparsed strings; a missing key gives
 * null, or false for GPSState.
 */
package com.nordevan.health.gpc_super_tracker.entity;

/** The settings of an SHX007-type device. */
public class SHX007Device_Config {
    private String IntervalTime;
    private String Key1CallNo;
    private String Key2CallNo;
    private String Key3CallNo;
    private String KeySOSCallNo;
    private String ListenNum;
    private String Fanghuoqiang;
    private boolean GPSState;

    public String getIntervalTime() {
        return IntervalTime;
    }

    public String getKey1CallNo() {
        return Key1CallNo;
    }

    public String getKey2CallNo() {
        return Key2CallNo;
    }

    public String getKey3CallNo() {
        return Key3CallNo;
    }

    public String getKeySOSCallNo() {
        return KeySOSCallNo;
    }

    public String getListenNum() {
        return ListenNum;
    }

    public String getFanghuoqiang() {
        return Fanghuoqiang;
    }

    public boolean getGPSState() {
        return GPSState;
    }
}
