/*
 * Read-only balance history row whose balance, phone number and time are all kept as unparsed
 * strings.
 */
package com.nordevan.health.gpc_super_tracker.entity;

/** A SIM balance history row. */
public class MobileCartHistore {
    private String F_Balance;
    private String C_PhoneNum;
    private String C_time;

    public String getF_Balance() {
        return F_Balance;
    }

    public String getC_PhoneNum() {
        return C_PhoneNum;
    }

    public String getC_time() {
        return C_time;
    }
}
