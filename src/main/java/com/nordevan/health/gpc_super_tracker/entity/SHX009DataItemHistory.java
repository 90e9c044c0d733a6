/*
 * One history item: FileName is public and read directly, while Datetime is reachable only through
 * its getter.
 */
package com.nordevan.health.gpc_super_tracker.entity;

/** An SHX009 record of the history; callers read FileName as a field. */
public class SHX009DataItemHistory {
    public String FileName;
    private String Datetime;

    public String getFileName() {
        return FileName;
    }

    public String getDatetime() {
        return Datetime;
    }
}
