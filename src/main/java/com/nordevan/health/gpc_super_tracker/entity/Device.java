/*
 * Read-only holder for one device: identity, phone number, type, GF_Width and OutDate, plus its
 * LastLocation and the SHX007 and SHX008 config objects. It has no setters, so its private fields
 * are filled only by reflection, such as Gson's field mapping. With that mapping each field name
 * must match the JSON key exactly, case included.
 */
package com.nordevan.health.gpc_super_tracker.entity;

/** A device with its settings, as GetDeviceDetial returns it. */
public class Device {
    private String SerialNumber;
    private String DeviceName;
    private String TelPhoneNum;
    private int DeviceTypeID;
    private int GF_Width;
    private String OutDate;
    private LastLocation LastLocation;
    private SHX007Device_Config SHX007Device_Config;
    private SSHX008_Config SHX008_DeviceConfig;

    public String getSerialNumber() {
        return SerialNumber;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getTelPhoneNum() {
        return TelPhoneNum;
    }

    public int getDeviceTypeID() {
        return DeviceTypeID;
    }

    public int getGF_Width() {
        return GF_Width;
    }

    public String getOutDate() {
        return OutDate;
    }

    public LastLocation getLastLocation() {
        return LastLocation;
    }

    public SHX007Device_Config getSHX007Device_Config() {
        return SHX007Device_Config;
    }

    public SSHX008_Config getSHX008_DeviceConfig() {
        return SHX008_DeviceConfig;
    }
}
