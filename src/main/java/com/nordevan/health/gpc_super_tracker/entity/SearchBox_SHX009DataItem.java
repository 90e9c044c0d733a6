/*
 * Paging options for SearchSHX009DataHistory: a serial number plus PageIndex and PageSize, set
 * through setters and read only by JSON serialization.
 */
package com.nordevan.health.gpc_super_tracker.entity;

/** Search options of SearchSHX009DataHistory. */
public class SearchBox_SHX009DataItem {
    private String Serialnumber;
    private int PageIndex;
    private int PageSize;

    public void setSerialnumber(String serialnumber) {
        this.Serialnumber = serialnumber;
    }

    public void setPageIndex(int pageIndex) {
        this.PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.PageSize = pageSize;
    }
}
