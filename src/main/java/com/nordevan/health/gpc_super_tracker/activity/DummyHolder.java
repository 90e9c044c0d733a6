/*
 * An empty public class with no members or behavior.
 */
package com.nordevan.health.gpc_super_tracker.activity;

public class DummyHolder {

}
