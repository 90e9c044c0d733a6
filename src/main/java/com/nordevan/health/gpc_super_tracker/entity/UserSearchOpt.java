/*
 * Options for GetUserList, sent as JSON in the form field "Opt": parent login name, IncludLow,
 * UserType and paging. Null strings are left out of that JSON; unset numbers and flags go as 0 and
 * false.
 */
package com.nordevan.health.gpc_super_tracker.entity;

/** Search options of the user list. */
public class UserSearchOpt {
    private String ParLoginName;
    private boolean IncludLow;
    private int UserType;
    private int PageIndex;
    private int PageSize;

    public void setParLoginName(String parLoginName) {
        this.ParLoginName = parLoginName;
    }

    public void setIncludLow(boolean includLow) {
        this.IncludLow = includLow;
    }

    public void setUserType(int userType) {
        this.UserType = userType;
    }

    public void setPageIndex(int pageIndex) {
        this.PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.PageSize = pageSize;
    }
}
