package com.nordevan.health.gpc_super_tracker.common;

/** Hands a string on, e.g. the text typed into a dialog. */
public interface StringCallback {
	void onResult(String value);
}
