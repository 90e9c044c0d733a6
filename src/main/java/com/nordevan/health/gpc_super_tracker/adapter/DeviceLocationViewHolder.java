/*
 * Caches the looked-up views of one device_locations row. It is stored in the row's tag so
 * recycled rows reuse it.
 */
package com.nordevan.health.gpc_super_tracker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DeviceLocationViewHolder {
	final DeviceLocationAdapter adapter;

	TextView nameView;
	TextView addressView;

	TextView timeView;
	ImageView iconView;

	DeviceLocationViewHolder(DeviceLocationAdapter adapter) {
		this.adapter = adapter;
	}
}
