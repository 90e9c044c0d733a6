/*
 * Shows the app's home screen: a ViewPager holding two inflated pages of tiles, plus a row of top
 * buttons, all sharing one click listener. onCreate builds the views, binds the listeners, starts
 * the pop service and runs startupTask on a new thread. A tap reaches handleNavClick only through
 * handleFlippedView. handleNavClick then opens the matching activity, gates five tiles on
 * AppConfig.currentDevice, shows a toast, or starts the GPS task. The back key asks before
 * leaving, and onResume reruns the GPS-state task whenever
 * SHX007DevicveDetailMenuActivity2.configChanged has been set.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.animation.Flip3dAnimation;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocationSet;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
	//主页面的切换及各功能入口
	protected MobileDevicAndLocationSet deviceAndLocationSet;

	private ViewPager mainPager;

	ViewGroup flipContainer;
	TextView leftLabel;
	TextView rightLabel;
	private ImageButton userInfoButton;
	private ImageView avatarImage;
	private ImageButton alarmButton;
	private ImageButton settingButton;
	ImageButton syncButton;

	private View firstPage;
	private View secondPage;
	ArrayList<View> pages;

	// Main Navigation Links
	private LinearLayout mapLayout;
	private LinearLayout cardiogramLayout;
	private LinearLayout electrocardiogramLayout;
	private LinearLayout cardiogramMoreLayout;
	private LinearLayout pressureLayout;
	
	private LinearLayout hospitalOnlineLayout;
	private LinearLayout familyDoctorOnlineLayout;
	private LinearLayout preCounselLayout;
	private LinearLayout userListLayout;
	private LinearLayout moreAppLayout;
	boolean gpsOpen = false;
	private LinearLayout cardioLayout;
	private LinearLayout deviceListLayout;
	private LinearLayout passometerLayout;
	

	/**
	 * Created with the activity and started on a fresh background Thread in onCreate, so whatever
	 * it does runs off the UI thread.
	 */
	private Runnable startupTask = new MainDeviceListLoader(this);

	Handler updateHandler = new MainViewHandler(this);
	Handler messageHandler = new MainDeviceHandler(this);

	DialogInterface.OnClickListener exitDialogListener = new MainExitDialogListener(
			this);

	/**
	 * Must run after initViews, because every view used here is assigned there; a layout missing
	 * one of these ids leaves its field null, and the call on it throws. All tiles and top buttons
	 * share navClickListener, so each view's behaviour is decided later by its id in
	 * handleNavClick.
	 */
	private void bindClickListeners() {
		leftLabel.setOnClickListener(navClickListener);
		rightLabel.setOnClickListener(navClickListener);
		userInfoButton.setOnClickListener(navClickListener);
		avatarImage.setOnClickListener(navClickListener);
		alarmButton.setOnClickListener(navClickListener);
		syncButton.setOnClickListener(navClickListener);
		settingButton.setOnClickListener(navClickListener);

		mapLayout.setOnClickListener(navClickListener);
		cardiogramLayout.setOnClickListener(navClickListener);
		electrocardiogramLayout.setOnClickListener(navClickListener);
		cardiogramMoreLayout.setOnClickListener(navClickListener);
		pressureLayout.setOnClickListener(navClickListener);
		
		hospitalOnlineLayout.setOnClickListener(navClickListener);
		familyDoctorOnlineLayout.setOnClickListener(navClickListener);
		preCounselLayout.setOnClickListener(navClickListener);
		userListLayout.setOnClickListener(navClickListener);
		moreAppLayout.setOnClickListener(navClickListener);
		cardioLayout.setOnClickListener(navClickListener);
		deviceListLayout.setOnClickListener(navClickListener);
		passometerLayout.setOnClickListener(navClickListener);
		
		mainPager.setOnPageChangeListener(new MainPageChangeListener(this));

	}

	/**
	 * Rotates flipContainer around its current center, so a 720 by 1280 container pivots at (360,
	 * 640), while a container not yet laid out has size 0 and pivots at its corner. The flip lasts
	 * 250 ms and speeds up as it goes, and MainAnimationListener receives its events.
	 */
	final void playFlipAnimation(float from, float to, final int position) {
		final float centerX = flipContainer.getWidth() / 2.0f;
		final float centerY = flipContainer.getHeight() / 2.0f;

		final Flip3dAnimation animation = new Flip3dAnimation(from, to, centerX,
				centerY, 200.0f, true);
		animation.setDuration(250);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setAnimationListener(new MainAnimationListener(this));
		flipContainer.startAnimation(animation);
	}

	/**
	 * Although it is declared below bindClickListeners, this field is initialized when the
	 * activity is constructed, so it is already set when onCreate binds it.
	 */
	private View.OnClickListener navClickListener = new MainRotateClickListener(
			this);

	/**
	 * Switches on the clicked view's id; ids with no case, such as the two labels and the avatar,
	 * open nothing here. Five tiles go through startIfDeviceSelected, and the three online-service tiles
	 * only show a toast.
	 */
	private void handleNavClick(View view) {
		// One Intent serves every case; the cases that only show a toast or start a task leave it
		// unused.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.main_button_user_list:
			intent.setClass(this, UserListActivity.class);
			startAnimatedActivityReverse(intent);
			break;
		case R.id.main_button_map:
			intent.setClass(this, GaodeMapActivity.class);
			startAnimatedActivityReverse(intent);
			break;
		case R.id.main_button_cardiogram:
			startIfDeviceSelected(ActivityCardiogram1.class);
			break;
		case R.id.main_button_electrocar_diogram:
			startIfDeviceSelected(ActivityElectrocarDiogram.class);
			break;
		case R.id.main_button_cardiogram_more_info:
			startIfDeviceSelected(ActivityCardiogramMoreInfo1.class);
			break;
		case R.id.main_button_pressure:
			startIfDeviceSelected(ActivityPressure.class);
			break;
		case R.id.main_button_more_app:
			intent.setClass(this, MoreAppActivity.class);
			startAnimatedActivityReverse(intent);
			break;
		case R.id.main_button_hospital_online:
			showNotImplementedToast();
			break;
		case R.id.main_button_family_doctor_online:
			showNotImplementedToast();
			break;
		case R.id.main_button_pre_counsel:
			showNotImplementedToast();
		    break;
		case R.id.main_button_cardio:
			intent.setClass(this, SHX007DevicveDetailMenuActivity2.class);
			startAnimatedActivityReverse(intent);
			break;
		case R.id.main_button_device_list:
			intent.setClass(this, DeviceListActivity.class);
			startAnimatedActivityReverse(intent);
			break;
		case R.id.main_button_step:
			startIfDeviceSelected(ActivityPassometer.class);
			
			break;
		case R.id.top_left_button:
			intent.setClass(this, UserInfoActivity.class);
			startAnimatedActivityReverse(intent);
			break;
		case R.id.set_tab_bar:
			intent.setClass(this, AlarmlistActivity.class);
			startAnimatedActivityReverse(intent);
			break;
		
		// The sync button starts the GPS task rather than opening a screen.
		case R.id.sync_button:
			toggleGps();
			break;
		case R.id.setting_button:
			intent.setClass(this, SettingActivity.class);
			startAnimatedActivityReverse(intent);
			break;
			
		}

	}

	/** MainViewHandler calls this when a tile's or button's flip has ended. */
	static void handleFlippedView(MainActivity activity, View view) {
		activity.handleNavClick(view);
	}

	/**
	 * Opens targetClass only when AppConfig.currentDevice is set; with no current device it shows
	 * the msg_no_user toast and stays on this screen.
	 */
	private void startIfDeviceSelected(Class targetClass) {
		if (AppConfig.currentDevice != null) {
			Intent intent = new Intent();
			intent.setClass(this, targetClass);
			startAnimatedActivityReverse(intent);
		} else {
			showToast(getResources().getString(R.string.msg_no_user));
		}
	}

	private void initViews() {

		flipContainer = (ViewGroup) this.findViewById(R.id.flip_container);
		leftLabel = (TextView) this.findViewById(R.id.left_label);
		rightLabel = (TextView) this.findViewById(R.id.right_label);

		// Keeps the animation drawing cache in memory, so repeated flips of the container can
		// reuse it.
		flipContainer.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);

		userInfoButton = (ImageButton) this.findViewById(R.id.top_left_button);
		avatarImage = (ImageView) this.findViewById(R.id.top_avatar);
		alarmButton = (ImageButton) this.findViewById(R.id.set_tab_bar);
		settingButton = (ImageButton) this.findViewById(R.id.setting_button);
		syncButton = (ImageButton) this.findViewById(R.id.sync_button);

		LayoutInflater inflater = this.getLayoutInflater();
		// The pages are inflated with no parent, so they are not yet in the activity's view
		// hierarchy; the tiles below must be looked up on firstPage or secondPage, because
		// this.findViewById would not find them.
		firstPage = inflater.inflate(R.layout.activity_main_first, null);
		secondPage = inflater.inflate(R.layout.activity_main_second, null);
		View thirdPage = new View(this);
		View fourthPage = new View(this);
		// Only the first two pages go into pages, and the list is filled before the adapter is
		// created and attached.
		pages = new ArrayList<View>();
		pages.add(firstPage);
		pages.add(secondPage);

		// Main Layout
		mapLayout = (LinearLayout) firstPage
				.findViewById(R.id.main_button_map);
		cardiogramLayout = (LinearLayout) firstPage
				.findViewById(R.id.main_button_cardiogram);
		electrocardiogramLayout = (LinearLayout) firstPage
				.findViewById(R.id.main_button_electrocar_diogram);
		moreAppLayout = (LinearLayout) secondPage
				.findViewById(R.id.main_button_more_app);
		
		cardiogramMoreLayout = (LinearLayout) firstPage
				.findViewById(R.id.main_button_cardiogram_more_info);
		pressureLayout = (LinearLayout) firstPage
				.findViewById(R.id.main_button_pressure);

		hospitalOnlineLayout = (LinearLayout) secondPage
				.findViewById(R.id.main_button_hospital_online);
		familyDoctorOnlineLayout = (LinearLayout) secondPage
				.findViewById(R.id.main_button_family_doctor_online);
		preCounselLayout = (LinearLayout) secondPage
				.findViewById(R.id.main_button_pre_counsel);
		userListLayout = (LinearLayout) firstPage
				.findViewById(R.id.main_button_user_list);
		cardioLayout = (LinearLayout) secondPage
				.findViewById(R.id.main_button_cardio);
		deviceListLayout = (LinearLayout) firstPage
				.findViewById(R.id.main_button_device_list);
		passometerLayout = (LinearLayout) firstPage
				.findViewById(R.id.main_button_step);

		mainPager = (ViewPager) this.findViewById(R.id.main_view_pager);
		MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(this);
		mainPager.setAdapter(mainPagerAdapter);
		// Starts on the first page, which holds the map, cardiogram, pressure, step, user list and
		// device list tiles.
		mainPager.setCurrentItem(0);
		
		
	}

	private void toggleGps() {
			new SetGpsOpenTask(this).execute();
	}

	private void showNotImplementedToast() {
		// Uses activityContext from BaseActivity and shows the message for the long duration.
		Toast.makeText(activityContext,
				R.string.message_not_developed_yet, Toast.LENGTH_LONG).show();
	}

	/**
	 * Opens LoginActivity with plain startActivity, without the animated transition used
	 * elsewhere; its public (View) signature fits a layout onClick attribute.
	 */
	public void doUserClick(View view) {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before initViews, whose findViewById calls read from it,
		// and initViews must come before bindClickListeners.
		setContentView(R.layout.activity_main);
		AppManager.getInstance().addActivity(this);
		initViews();
		bindClickListeners();

		AppConfig.startPopService(this);

		new Thread(this.startupTask).start();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both buttons share exitDialogListener, which can tell them apart only by its which
		// argument. setButton is BUTTON_POSITIVE and carries the ok text; setButton2 is
		// BUTTON_NEGATIVE and carries the cancel text.
		if (keyCode == KeyEvent.KEYCODE_BACK) {//返回
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setTitle(R.string.dialog_title_exit);
			dialog.setMessage(getResources().getString(R.string.msg_exit));
			dialog.setButton(getResources().getString(R.string.ok),
					exitDialogListener);
			dialog.setButton2(getResources().getString(R.string.cancel),
					exitDialogListener);
			dialog.show();
			// Returning true consumes the back press, so the activity stays open until the
			// dialog's listener acts.
			return true;
		}

		// Other keys are passed to the superclass.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static flag is cleared before the task starts, so MainGpsStateTask runs once each
		// time the flag is set.
		if (SHX007DevicveDetailMenuActivity2.configChanged) {
			SHX007DevicveDetailMenuActivity2.configChanged = false;
			new MainGpsStateTask(this).execute();
		}
	}
	
	
}
