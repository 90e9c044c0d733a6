/*
 * One page of GetDeviceList rows; Rows stays null if the reply lacks that key.
 */
package com.nordevan.health.gpc_super_tracker.entity;

import java.util.List;

/** A page of MobileDevicAndLocation rows, as the server sends it. */
public class MobileDevicAndLocationSet {
    private List<MobileDevicAndLocation> Rows;

    public List<MobileDevicAndLocation> getRows() {
        return Rows;
    }
}
