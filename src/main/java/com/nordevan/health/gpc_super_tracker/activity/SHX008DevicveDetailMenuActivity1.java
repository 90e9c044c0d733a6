/*
 * Menu screen for a device model that has center-number, phone-number and electric-control
 * settings. It shows the current device's name and address and starts task on a background thread.
 * doClick sends clicks by view id either to other screens or to dialogs configured by a command
 * key string. Clicks are ignored when AppConfig.currentDevice is null.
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
import com.nordevan.health.gpc_super_tracker.dialog.ConfigDialog;
import com.nordevan.health.gpc_super_tracker.dialog.ElectricControlDialog;
import com.nordevan.health.gpc_super_tracker.dialog.PhoneNumbersDialog;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class SHX008DevicveDetailMenuActivity1 extends BaseActivity
{
	protected Device device;
	private TextView nameView,addressView;
	private Dialog dialog;
	/**
	 * Started on a new plain thread in every onCreate.
	 */
	Runnable task = new Shx008DeviceDetailLoader(this);
	private void loadDeviceInfo()
	{
		addressView = (TextView)this.findViewById(R.id.device_address);
		nameView = (TextView)this.findViewById(R.id.title);	
		// Without a current device the title and address keep their layout text.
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
		setContentView(R.layout.shx008detailmenublock1);
		
		loadDeviceInfo();
		
		new Thread(task).start();
		
	
		AppManager.getInstance().addActivity(this);
	}
	public void btn_toggleDevice(View view)
	{
		Intent intent = new Intent();
		intent.setClass(SHX008DevicveDetailMenuActivity1.this, DeviceListActivity.class);
		startAnimatedActivity(intent);
		// Finishing here removes this menu from the back stack before the device list is shown.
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
				// All three map ids lead to the same map screen.
				case R.id.detailMap:
				case R.id.deviceMap:
				case R.id.labelMap:
					intent = new Intent();
					intent.setClass(SHX008DevicveDetailMenuActivity1.this, GaodeMapActivity.class);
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
				case R.id.btn_config_center:
					// The key string tells the dialog which command to configure.
					dialog = new ConfigDialog(this,R.style.Theme_dialog,"SHX008SetCenter");
					dialog.show();
					break;
				case R.id.btn_bind_number:
					// The bind-number and phone-numbers buttons both open the same dialog class
					// with the same arguments.
					dialog = new PhoneNumbersDialog(this,R.style.Theme_dialog);
					dialog.show();
					break;
				case R.id.btn_phone_numbers:
					dialog = new PhoneNumbersDialog(this,R.style.Theme_dialog);
					dialog.show();
					break;
				case R.id.btn_electric_open:
					// Open and close share one dialog class, told apart only by the key string.
					dialog = new ElectricControlDialog(this,R.style.Theme_dialog,"SHX008ElectricOpen");
				
					dialog.show();
					break;
				case R.id.btn_electric_close:
					dialog = new ElectricControlDialog(this,R.style.Theme_dialog,"SHX008ElectricClose");
				
					dialog.show();
					break;
					default:
					
			}
		}
	}


}
