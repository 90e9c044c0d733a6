/*
 * Only keeps a reference to a WebGoogleMapActivity and has no behaviour.
 */
package com.nordevan.health.gpc_super_tracker.activity;

class MapActivityRef {

	final WebGoogleMapActivity activity;

	MapActivityRef(WebGoogleMapActivity activity)
	{
		this.activity = activity;

	}
}
