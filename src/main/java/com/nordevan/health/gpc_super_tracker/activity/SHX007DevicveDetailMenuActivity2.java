/*
 * Menu screen for a device model that has two toggles as well as the usual menu buttons. onCreate
 * binds the views and fills in the current device's name and address. It then starts a loader
 * thread and only after that wires the toggles, so the loader runs alongside the rest of setup.
 * doClick opens screens and dialogs, starts the arm and disarm threads, or runs a location-report
 * task. Every click is ignored when AppConfig.currentDevice is null.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.dialog.BindNumberDialog;
import com.nordevan.health.gpc_super_tracker.dialog.IntervalDialog;
import com.nordevan.health.gpc_super_tracker.dialog.NumberDialog;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class SHX007DevicveDetailMenuActivity2 extends BaseActivity
{
	private TextView nameView,addressView;
	/**
	 * These fields have package access, so any class in this package can read or write them.
	 */
	LinearLayout leftPanel,rightPanel;
	ToggleButton gpsToggle,firewallToggle;
	boolean gpsState = true;
	boolean firewallState = true;
	protected Device device;
	/**
	 * Nullable Boolean, so it can mean unknown (null) as well as true or false.
	 */
	Boolean gpsValue = null;
	Boolean firewallValue = null;
	private Dialog dialog;
	int deviceTypeId = -1;
	/**
	 * Static, so one flag is shared by every instance and outlives any single screen.
	 */
	public static boolean configChanged = false;
	Runnable loader = new Shx007DeviceDetailLoader(this);

	Thread gpsThread ;
	Thread firewallThread ;

	private void setupToggles()
	{
		// setSelected changes only the selected drawable state, not the checked state, so it does
		// not fire the checked-change listeners set below.
		gpsToggle.setSelected(false);
		
		firewallToggle.setSelected(true);
		
		gpsToggle.setOnCheckedChangeListener(new Shx007GpsToggleListener(this));
		
		firewallToggle.setOnCheckedChangeListener(new Shx007FirewallToggleListener(this));
	}
	private void bindViews()
	{
		// Every view must be bound here before setupToggles runs, because setupToggles uses
		// gpsToggle and firewallToggle.
		addressView = (TextView)this.findViewById(R.id.device_address);
		gpsToggle = (ToggleButton)this.findViewById(R.id.shx007_toggle_narrow);
		firewallToggle = (ToggleButton)this.findViewById(R.id.shx007_toggle_fang);
		leftPanel = (LinearLayout)this.findViewById(R.id.shx007_panel_left);
		rightPanel = (LinearLayout)this.findViewById(R.id.shx007_panel_right);
		nameView = (TextView)this.findViewById(R.id.title);	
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
		setContentView(R.layout.shx007detailmenublock2);
		
		bindViews();
		// The loader runs on its own thread while onCreate goes on to set up the toggles.
		new Thread(loader).start();
		
		
		setupToggles();
		AppManager.getInstance().addActivity(this);
		
	}
	public void btn_toggleDevice(View view)
	{
		Intent intent = new Intent();
		intent.setClass(SHX007DevicveDetailMenuActivity2.this, DeviceListActivity.class);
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
					intent = new Intent();
					intent.setClass(SHX007DevicveDetailMenuActivity2.this, GaodeMapActivity.class);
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
				case R.id.btn_voice_command: 
						 intent = new Intent(getApplicationContext(),SHX007VoiceCommandActivity.class);
						startAnimatedActivity(intent);
						break;
				case R.id.btn_interval2:
					// The long key string selects the interval command this dialog handles.
					dialog = new IntervalDialog(this,
							R.style.Theme_dialog,"SHX007SetTCITYEASYIntervalforContinuousTracking");
					
					dialog.show();
					break;
				case R.id.btn_bind_number:
					dialog = new BindNumberDialog(this,R.style.Theme_dialog);
					dialog.show();
					break;
				case R.id.btn_listen_number:
					dialog = new NumberDialog(this,
							R.style.Theme_dialog,"SHX007SetTelephoneNumberforWiretapping");	
					dialog.show();
					break;
				// The CheFang and SheFang actions each start a new thread on every click.
				case R.id.btn_shx_disarm:
					new Shx007CheFangThread(this).start();
					break;
				case R.id.btn_shx_arm:
					new Shx007SheFangThread(this).start();
					break;
				case R.id.btn_location_report:
					// A new task object is created on each click.
					new Shx007LocationReportTask(this).execute();
					break;
					default:
			}
		}
	}
}
