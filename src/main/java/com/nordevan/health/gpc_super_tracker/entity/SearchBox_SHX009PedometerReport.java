/*
 * Query for GetSHX009PedometerReport: a serial number, StartTime and HourCount. When the client's
 * Gson serializes it, StartTime is written in DateUtil.PATTERN rather than Gson's default date
 * form.
 */
package com.nordevan.health.gpc_super_tracker.entity;

import java.util.Date;

/** Search options of GetSHX009PedometerReport. */
public class SearchBox_SHX009PedometerReport {
    private String Serialnumber;
    private Date StartTime;
    private int HourCount;

    public void setSerialnumber(String serialnumber) {
        this.Serialnumber = serialnumber;
    }

    public void setStartTime(Date startTime) {
        this.StartTime = startTime;
    }

    public void setHourCount(int hourCount) {
        this.HourCount = hourCount;
    }
}
