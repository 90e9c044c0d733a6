/*
 * Shows live pedometer figures for the current device. While a device is set, a timer runs a
 * PedometerPollTask at once and then every 20 s. The timer starts in onCreate and onResume and
 * stops in onPause and onStop, and startTimer stops any running timer first. Listeners and
 * handlers are built with this activity. doReset runs a reset runnable on a new thread, and
 * doReClick opens the detail screen.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.SHX009PedometerCur;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

import java.util.Locale;
import java.util.Timer;

public class ActivityPassometer extends BaseActivity {
    /**
     * 步数
     */
    TextView stepCountView;
    private ImageView resetIcon;
    /**
     * 距离
     */
    TextView distanceView;
    /**
     * 卡路里
     */
    TextView calorieView;
    /**
     * 时间
     */
    TextView timeView;

    private ToggleButton toggleButton;
    private TextView titleText;
    private ImageView backIcon,deviceListIcon;
    /**
     * 步数采集定时器
     */
    private java.util.Timer stepTimer;
    /**
     * 步距
     */
    private double strideLength = 0.05;

    /**
     * 当前步数
     */
    SHX009PedometerCur pedometerData;
    /**
     * Both handlers are built with this activity when the instance is constructed.
     */
    Handler stepHandler = new PassometerUiHandler(this);
    Handler messageHandler = new PassometerMessageHandler(this);

    /**
     * On first launch both onCreate and onResume call this. The stopTimer call cancels the first
     * timer, so only one keeps polling.
     */
    private void startTimer() {
        // 先停止已有的定时器，避免重复调度
        stopTimer();
        stepTimer = new Timer();
        PedometerPollTask stepTask = new PedometerPollTask(this);
        // Polls at once, then every 20000 ms, on the timer's own thread.
        stepTimer.schedule(stepTask, 0, 20000);
    }

    /**
     * 加载界面所有控件
     */
    private void bindViews(){
        backIcon = (ImageView) findViewById(R.id.icon_type_1);
        titleText = (TextView)findViewById(R.id.tv_title);
        deviceListIcon = (ImageView)findViewById(R.id.tv_more_info);
        backIcon.setImageResource(R.drawable.ic_return);
        deviceListIcon.setImageResource(R.drawable.ic_device_list);
        deviceListIcon.setOnClickListener(new PassometerDeviceClickListener(this));
        titleText.setText(R.string.sub_title_pedometer);
    }

    /**
     * Needs initViews first, because toggleButton and resetIcon are found there.
     */
    private void bindListeners(){
        toggleButton.setOnCheckedChangeListener(new PedometerSwitchListener(this));
        resetIcon.setOnClickListener(new PassometerResetClickListener(this));
    }

    /**
     * 加载界面顶部图表控件
     */
    private void initViews(){
        stepCountView = (TextView)findViewById(R.id.face_pedometer_mainbody_num);
        resetIcon = (ImageView)findViewById(R.id.face_pedometer_clear_button);
        distanceView = (TextView)findViewById(R.id.face_pedometer_distance_num);
        calorieView = (TextView)findViewById(R.id.face_pedometer_kw_value);
        timeView = (TextView)findViewById(R.id.face_pedometer_time_value);
        toggleButton = (ToggleButton)findViewById(R.id.pedometer_toggle_button);
        // Chinese with country CN gets one toggle drawable, and other Chinese locales get another.
        // Any other language keeps the layout's background.
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String coutry = locale.getCountry();
        if (language.equals("zh")) {
            if(coutry.equals("CN")){
                toggleButton.setBackgroundResource(R.drawable.pedometer_toggle_button);
            }
            else{
                toggleButton.setBackgroundResource(R.drawable.pedometer_toggle_button_chinese2);
            }
        }
    }

    /**
     * 停止计时器
     */
    void stopTimer() {
        // Any exception from cancel is swallowed. A second call finds stepTimer null and does
        // nothing.
        try {
            if (stepTimer != null) {
                stepTimer.cancel();
                stepTimer = null;
            }
        } catch (Exception e) {

        }
    }
    
    /**
     * 查看下一页（详细列表）
     * @param view
     */
    public void doReClick(View view){
        Intent myIntent = new Intent(getApplicationContext(),ActivityPassometerTwo.class);
        startActivity(myIntent);
    }

    /**
     * Without a current device nothing happens. Otherwise the reset runs off the UI thread.
     */
    public void doReset(View view) {
        if (AppConfig.currentDevice != null) {
            Thread restThread = new Thread(new PedometerResetRunnable(this));
            restThread.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passometer);
        initViews();
        bindListeners();
        bindViews();
        if (AppConfig.currentDevice != null) {
            //开始采集数据
            startTimer();
        }
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onPause() {
        // Stops polling while the screen is not in the foreground.
        stopTimer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        //开始采集数据
        if (AppConfig.currentDevice != null) {
            startTimer();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // After onPause has already run, this call finds no timer and does nothing.
        stopTimer();
        super.onStop();
    }

}
