/*
 * One page of User rows; Rows is null without that key.
 */
package com.nordevan.health.gpc_super_tracker.entity;

import java.util.List;

/** A page of User rows, as the server sends it. */
public class UserSet {
    private List<User> Rows;

    public List<User> getRows() {
        return Rows;
    }
}
