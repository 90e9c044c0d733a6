/*
 * Write-only options for GetDeviceList, sent by the client as JSON in the single form field "Opt",
 * so field names are the JSON keys. An unset string is left out of that JSON, while unset numbers
 * and flags go out as 0 and false.
 */
package com.nordevan.health.gpc_super_tracker.entity;

/** Search options of GetDeviceList. */
public class DeviceSearchOpt {
    private String LoginName;
    private boolean IncludLow;
    private int PageIndex;
    private int PageSize;
    private String Serialnumber;

    public void setLoginName(String loginName) {
        this.LoginName = loginName;
    }

    public void setIncludLow(boolean includLow) {
        this.IncludLow = includLow;
    }

    public void setPageIndex(int pageIndex) {
        this.PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.PageSize = pageSize;
    }

    public void setSerialnumber(String serialnumber) {
        this.Serialnumber = serialnumber;
    }
}
