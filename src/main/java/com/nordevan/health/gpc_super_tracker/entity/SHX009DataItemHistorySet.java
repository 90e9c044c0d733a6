/*
 * One page of SHX009 history items; Rows is null when the reply has no such key.
 */
package com.nordevan.health.gpc_super_tracker.entity;

import java.util.List;

/** A page of SHX009DataItemHistory rows, as the server sends it. */
public class SHX009DataItemHistorySet {
    private List<SHX009DataItemHistory> Rows;

    public List<SHX009DataItemHistory> getRows() {
        return Rows;
    }
}
