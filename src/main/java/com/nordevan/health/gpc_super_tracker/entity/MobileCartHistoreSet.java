/*
 * One page of balance history rows; getRows returns null when the reply has no Rows key.
 */
package com.nordevan.health.gpc_super_tracker.entity;

import java.util.List;

/** A page of MobileCartHistore rows, as the server sends it. */
public class MobileCartHistoreSet {
    private List<MobileCartHistore> Rows;

    public List<MobileCartHistore> getRows() {
        return Rows;
    }
}
