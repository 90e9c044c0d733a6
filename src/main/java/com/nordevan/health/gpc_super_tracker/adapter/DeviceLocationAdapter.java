/*
 * Fills device_locations rows with each device's name, online state, address and GPS time from
 * MobileDevicAndLocation entries. The list arrives later through setLocations, and rows are
 * recycled through a DeviceLocationViewHolder kept in each view's tag.
 */
package com.nordevan.health.gpc_super_tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocation;

import java.util.List;

public class DeviceLocationAdapter extends BaseAdapter {

	private Context context;
	private List<MobileDevicAndLocation> locations;
	private LayoutInflater inflater;

	public DeviceLocationAdapter(Context context) {
		this.context = context;
		// The inflater is fetched once here, so getView does not depend on setLocations for it.
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * This must be called before the adapter is attached, because getCount reads locations.size().
	 */
	public void setLocations(List<MobileDevicAndLocation> locations) {
		this.locations = locations;
	}

	@Override
	public int getCount() {
		return locations.size();
	}

	@Override
	public Object getItem(int position) {
		return locations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DeviceLocationViewHolder holder = null;

		// holder
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.device_locations, null);
			holder = new DeviceLocationViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img_device_location);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_device_location_devicename);
			holder.addressView = (TextView) convertView.findViewById(R.id.txt_device_location_address);
			holder.timeView = (TextView) convertView.findViewById(R.id.txt_device_location_time);
			convertView.setTag(holder);
		}
		else {
			holder = (DeviceLocationViewHolder) convertView.getTag();
		}

		// MobileDevicAndLocation
		MobileDevicAndLocation myLocation = locations.get(position);

		if (myLocation != null) {
			// device name
			String deviceName = myLocation.getDeviecName();

			// on line state
			int onLineState = myLocation.getDeviceOnLineState();
			String deviceOnLineState = null;

			// Only 0 counts as offline; any other value, such as 1 or 2, shows the online text.
			if (onLineState == 0) {
				deviceOnLineState = context.getString(R.string.device_offline);
			}
			else {
				deviceOnLineState = context.getString(R.string.device_online);
			}

			// set online state
			holder.nameView.setText(context.getResources().getString(R.string.device_name) + deviceName + "(" + deviceOnLineState + ")");

			holder.addressView.setText(new StringBuilder(context.getResources().getString(R.string.device_address))
					.append(myLocation.getAddress()).toString());

			holder.timeView.setText(new StringBuilder(context.getResources().getString(R.string.device_time)).append(
					myLocation.getGpsTime()).toString());

		}

		return convertView;
	}

}
