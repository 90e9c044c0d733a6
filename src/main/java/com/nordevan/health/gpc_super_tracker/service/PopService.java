/*
 * Background service that polls the device list about once a minute on its own thread, from
 * creation until destruction, and turns alarms into notifications. onCreate sets
 * AppConfig.serviceRunning and starts the poller; onDestroy clears both. Each poll asks for the
 * logged-in user's devices and writes alarms through AlarmDatabase. It calls showNotification only
 * when insert returns true.
 */
package com.nordevan.health.gpc_super_tracker.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.activity.AlarmlistActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.db.AlarmDatabase;
import com.nordevan.health.gpc_super_tracker.entity.DeviceSearchOpt;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocation;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocationSet;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

/**
 * The alarm push ("pop") service, started by AppConfig.startPopService. While it runs it polls
 * the user's devices and stores each device's new alarm in AlarmDatabase, with a notification
 * that opens the alarm list. AppConfig.serviceRunning is true while it runs.
 */
public class PopService extends Service {

    private static final long POLL_MILLIS = 60 * 1000;
    private static final String CHANNEL = "alarm";

    /**
     * volatile so the poller thread sees onDestroy's write.
     */
    private volatile boolean running;
    private Thread poller;
    /**
     * Touched only on the poller thread and starting at 0 per service instance, so ids repeat
     * after a restart and replace older notifications with the same id.
     */
    private int notificationId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.serviceRunning = true;
        running = true;
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                // The first poll runs at once; later ones follow every 60 s plus the time the poll
                // itself takes.
                while (running) {
                    poll();
                    try {
                        Thread.sleep(POLL_MILLIS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        poller.start();
    }

    @Override
    public void onDestroy() {
        running = false;
        // interrupt ends a pending sleep at once, and running = false stops the loop after any
        // poll in progress.
        poller.interrupt();
        AppConfig.serviceRunning = false;
        super.onDestroy();
    }

    private void poll() {
        // With no logged-in user there is nothing to poll; the loop keeps running and tries again
        // next time.
        if (AppConfig.getUserName() == null) {
            return;
        }
        DeviceSearchOpt opt = new DeviceSearchOpt();
        opt.setLoginName(AppConfig.getUserName());
        opt.setIncludLow(true);
        opt.setPageIndex(1);
        // Only the first page of up to 100 devices is checked on each poll.
        opt.setPageSize(100);
        MobileDevicAndLocationSet devices = MobileServiceClient.getInstance().getDeviceList(opt);
        if (devices == null || devices.getRows() == null) {
            return;
        }
        // The database is opened per poll and closed in finally, even when a row throws.
        AlarmDatabase database = new AlarmDatabase(this);
        database.open();
        try {
            for (MobileDevicAndLocation device : devices.getRows()) {
                String alarm = device.getAlarmStr();
                if (alarm == null || alarm.length() == 0) {
                    continue;
                }
                // A null name or time becomes an empty string before it is stored and shown.
                String name = device.getDeviecName() == null ? "" : device.getDeviecName();
                String time = device.getGpsTime() == null ? "" : device.getGpsTime();
                if (database.insert(device.getSerialnumber(), name, time, alarm)) {
                    showNotification(name, alarm);
                }
            }
        } finally {
            database.close();
        }
    }

    private void showNotification(String title, String text) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from Android 8 on; re-creating the same channel id on every call does
            // not add another.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.alert_history), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        Intent intent = new Intent(this, AlarmlistActivity.class);
        // Needed to start an activity from a service context, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is required on newer Android; with request code 0 and an equal intent,
        // all notifications share one PendingIntent.
        PendingIntent open = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(android.R.drawable.stat_sys_warning).setContentTitle(title)
                .setContentText(text).setContentIntent(open).setAutoCancel(true);
        manager.notify(++notificationId, builder.build());
    }
}
