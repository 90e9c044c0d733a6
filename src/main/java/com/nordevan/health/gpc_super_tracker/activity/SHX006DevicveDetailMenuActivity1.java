/*
 * Menu screen for one device model. It shows the name and address of AppConfig.currentDevice,
 * starts refreshTask on a background thread, and sends each button click, by view id, to another
 * screen, a location-report task or a settings dialog. Each dialog is created with a command key
 * string. When AppConfig.currentDevice is null, every doClick is ignored.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.dialog.CenterSettingDialog;
import com.nordevan.health.gpc_super_tracker.dialog.IntervalDialog;
import com.nordevan.health.gpc_super_tracker.dialog.NumberDialog;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class SHX006DevicveDetailMenuActivity1 extends BaseActivity
{
	Device device;
	private TextView nameView,addressView;
	private Dialog dialog;
	/**
	 * Runs on a plain thread started in onCreate, so each new instance of this screen starts its
	 * own run.
	 */
	Runnable refreshTask = new Shx006DeviceDetailLoader(this);
	private void loadDeviceInfo()
	{
		addressView = (TextView)this.findViewById(R.id.device_address);
		nameView = (TextView)this.findViewById(R.id.title);	
		
		// With no current device the two views keep the text from the layout.
		if(AppConfig.currentDevice!=null)
		{
			
			addressView.setText(getString(R.string.device_detail_address)+AppConfig.currentDevice.getAddress());
			nameView.setText(String.valueOf(AppConfig.currentDevice.getDeviecName()));
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shx006detailmenublock1);
		loadDeviceInfo();
				new Thread(refreshTask).start();
		AppManager.getInstance().addActivity(this);
	}
	public void btn_toggleDevice(View view)
	{
		Intent intent = new Intent();
		intent.setClass(SHX006DevicveDetailMenuActivity1.this, DeviceListActivity.class);
		startAnimatedActivity(intent);
		// Finishing here takes this menu off the back stack, so Back from the device list does not
		// return to it.
		finish();
	}
	public void doClick(View view)
	{
		Intent intent = null;
		
		// With no current device, every button in doClick does nothing.
		if(AppConfig.currentDevice==null)
		{
		}
		else
		{
			switch(view.getId())
			{
				// All three map ids open the same map screen.
				case R.id.detailMap:
				case R.id.deviceMap:
				case R.id.labelMap:
					intent = new Intent();
					intent.setClass(SHX006DevicveDetailMenuActivity1.this, GaodeMapActivity.class);
					startAnimatedActivity(intent);
					break;
				case R.id.record:
					intent = new Intent(getApplicationContext(),LocationDeviceDetailActivity.class);
					startAnimatedActivity(intent);
					break;
				case R.id.detail:
					intent = new Intent(getApplicationContext(),BaseDeviceDetailActivity.class);
					startAnimatedActivity(intent);
					break;
				case R.id.btn_location_report:
					new Shx006LocationReportTask(this).execute();
					break;
				case R.id.btn_interval:
				
					// The key string passed to the dialog is what tells one command from another;
					// the dialog field keeps only the most recently opened dialog.
					dialog = new IntervalDialog(this,R.style.Theme_dialog,"TianqinSetinterval");
					
					dialog.show();
					break;
				case R.id.btn_center_number:
					dialog = new CenterSettingDialog(this,R.style.Theme_dialog,"TianQinSetCenterNo");
				
					dialog.show();
					break;
				case R.id.btn_listen_number:
					dialog = new NumberDialog(this,R.style.Theme_dialog,"TianQinSetListen");
					dialog.show();
					break;
					default:
			}
		}
	}


}
