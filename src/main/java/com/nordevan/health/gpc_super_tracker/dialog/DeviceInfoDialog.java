/*
 * Displays a read-only summary of the shared AppConfig.currentDevice. onCreate inflates the
 * layout, binds the ten text views, then fills them once from that object. Nothing refreshes the
 * views afterwards, so they show the values present when the dialog was created. The constructor
 * lets a touch outside the dialog close it.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;

public class DeviceInfoDialog extends Dialog {

    private Context context;

    private TextView deviceNameView;
    private TextView alarmView;
    private TextView electricityView;
    private TextView gpsTimeView;
    private TextView uploadTimeView;
    private TextView longitudeView;
    private TextView latitudeView;
    private TextView speedView;
    private TextView outTimeView;
    private TextView positionModeView;


    public DeviceInfoDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device);
        // bindViews must run first, because showDeviceInfo writes into the fields it assigns.
        bindViews();
        showDeviceInfo();
    }

    private void showDeviceInfo() {
        // With no current device, every view keeps the text it has from the layout.
        if (AppConfig.currentDevice == null) {
            return;
        }

        // A getLty of 1 labels the mode GPS and any other value LBS. The positioning word is then
        // appended, with a space only when the language is "en", so English reads "GPS " plus that
        // word while other languages join it directly.
        String mode = AppConfig.currentDevice.getLty() == 1 ? "GPS" : "LBS";
        String language = context.getResources().getConfiguration().locale.getLanguage(); // app用户当前的语言环境
        if ("en".equals(language)) {
            mode = mode + " " + context.getResources().getString(R.string.positioning);
        } else {
            mode = mode + context.getResources().getString(R.string.positioning);
        }
        positionModeView.setText(mode);
        deviceNameView.setText(AppConfig.currentDevice.getDeviecName());
        alarmView.setText(AppConfig.currentDevice.getAlarmStr());
        // Numbers become text through string concatenation, so an electricity of 80 reads "80%".
        // The same is done with + "" for latitude, longitude and speed.
        electricityView.setText(AppConfig.currentDevice.getElectricity() +"%");
        gpsTimeView.setText(AppConfig.currentDevice.getGpsTime());
        uploadTimeView.setText(AppConfig.currentDevice.getGpsTime());
        latitudeView.setText(AppConfig.currentDevice.getOffsetLat() + "");
        longitudeView.setText(AppConfig.currentDevice.getOffsetLng() + "");
        speedView.setText(AppConfig.currentDevice.getSpeed()+"");
        outTimeView.setText(AppConfig.currentDevice.getOutTime());
    }

    private void bindViews() {
        deviceNameView = (TextView) findViewById(R.id.tv_device_name);
        alarmView = (TextView) findViewById(R.id.tv_alarm);
        electricityView = (TextView) findViewById(R.id.tv_electricity);
        gpsTimeView = (TextView) findViewById(R.id.tv_gps_time);
        uploadTimeView = (TextView) findViewById(R.id.tv_upload_time);
        latitudeView = (TextView) findViewById(R.id.tv_latitude);
        longitudeView = (TextView) findViewById(R.id.tv_longitude);
        speedView = (TextView) findViewById(R.id.tv_speed);
        outTimeView = (TextView) findViewById(R.id.tv_out_time);
        positionModeView = (TextView) findViewById(R.id.tv_position_mode);
    }
}
