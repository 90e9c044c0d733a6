/*
 * Menu screen for a device model with one GPS toggle and several alarm and number settings.
 * onCreate binds the views, sets the toggle from AppConfig.gpsOpen, attaches its listener and then
 * starts the loader thread. doClick opens screens or dialogs by view id, or runs a location-report
 * task. All clicks are ignored when AppConfig.currentDevice is null.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.dialog.IntervalDialog;
import com.nordevan.health.gpc_super_tracker.dialog.MovementAlarmDialog;
import com.nordevan.health.gpc_super_tracker.dialog.NumberDialog;
import com.nordevan.health.gpc_super_tracker.dialog.OverSpeedDialog;
import com.nordevan.health.gpc_super_tracker.dialog.ParamInputDialog;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class SHX201DevicveDetailMenuActivity1 extends BaseActivity
{
	private TextView addressView,nameView;
	ToggleButton toggle;
	/**
	 * Package access, so other classes in this package can read or write it.
	 */
	boolean enabled = true;
	protected Device device;
	/**
	 * Nullable Boolean, so null can mean no value yet.
	 */
	Boolean enabledValue = null;
	private Dialog dialog;
	/**
	 * Static, so the flag is shared across all instances of this screen.
	 */
	public static boolean configChanged = false;
	Runnable task = new Shx201DeviceDetailLoader(this);

	Thread worker;
	private void setupToggle()
	{
		// The toggle starts from the shared AppConfig.gpsOpen. The listener is attached only
		// afterwards, so this initial setChecked does not reach it.
		toggle.setChecked(AppConfig.gpsOpen);
		toggle.setOnCheckedChangeListener(new Shx201GpsToggleListener(this));
	}
	private void bindViews()
	{
		addressView = (TextView)this.findViewById(R.id.device_address);
		nameView = (TextView)this.findViewById(R.id.title);	
		// The toggle is bound under the id shx007_toggle_narrow, as in the layout lookup here.
		toggle = (ToggleButton)this.findViewById(R.id.shx007_toggle_narrow);
		
		if(AppConfig.currentDevice!=null)
		{
			
			addressView.setText(getString(R.string.device_detail_address)+AppConfig.currentDevice.getAddress());
			nameView.setText(String.valueOf(AppConfig.currentDevice.getDeviecName()));
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// bindViews must come before setupToggle, because setupToggle uses the toggle that
		// bindViews binds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shx201detailmenublock1);
		bindViews();
		setupToggle();
		
		new Thread(task).start();
		AppManager.getInstance().addActivity(this);
	}
	public void btn_toggleDevice(View view)
	{
		Intent intent = new Intent();
		intent.setClass(SHX201DevicveDetailMenuActivity1.this, DeviceListActivity.class);
		startAnimatedActivity(intent);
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
				case R.id.detailMap:
				case R.id.deviceMap:
				case R.id.labelMap:
					// Stores page index 1 in the shared AppConfig before the map opens; the
					// SHX006, SHX007 and SHX008 menus here do not set it.
					AppConfig.setPageIndex(1);
					intent = new Intent();
					intent.setClass(SHX201DevicveDetailMenuActivity1.this, GaodeMapActivity.class);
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
				case R.id.btn_location_report2:
					// The location report runs through its own task object, created new on each
					// click.
					new Shx201LocationReportTask(this).execute();
					break;
				case R.id.btn_interval:
					dialog = new IntervalDialog(this,R.style.Theme_dialog,"SHX007SetTCITYEASYIntervalforContinuousTracking");
					dialog.show();
					break;
				case R.id.btn_vibrate_value:
					// ParamInputDialog serves two buttons on this screen, told apart by the key
					// string.
					dialog = new ParamInputDialog(this,R.style.Theme_dialog,"SHX007SetVibrateValue");
					
					dialog.show();
					break;
				case R.id.btn_over_speed:
					
					dialog = new OverSpeedDialog(this,R.style.Theme_dialog);
					
					dialog.show();
					break;
				case R.id.btn_movement_alarm:
					dialog = new MovementAlarmDialog(this,R.style.Theme_dialog);
					dialog.show();
					break;
				case R.id.btn_authorized_number:
					// Same dialog class as the vibrate value, but the key selects the
					// authorized-number command.
					dialog = new ParamInputDialog(this,R.style.Theme_dialog,"SHX007SetAuthorizedPhoneNumber");
					
					dialog.show();
					break;
				case R.id.btn_listen_number2:
					dialog = new NumberDialog(this,
							R.style.Theme_dialog,"SHX007SetTelephoneNumberforWiretapping");	
					dialog.show();
					break;
					default:
					
			}
		}
	}
}
