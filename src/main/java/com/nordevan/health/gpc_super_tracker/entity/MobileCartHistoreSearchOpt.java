/*
 * Options for SearchEUnicomHistory: a phone number and paging values, set through setters and read
 * only by JSON serialization, as there are no getters.
 */
package com.nordevan.health.gpc_super_tracker.entity;

/** Search options of SearchEUnicomHistory. */
public class MobileCartHistoreSearchOpt {
    private String PhoneNum;
    private int PageIndex;
    private int PageSize;

    public void setPhoneNum(String phoneNum) {
        this.PhoneNum = phoneNum;
    }

    public void setPageIndex(int pageIndex) {
        this.PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.PageSize = pageSize;
    }
}
