/*
 * Sends the GPS on/off command for the current device on its own thread. It reads the requested
 * value from the activity's enabled field, which Shx201GpsToggleListener sets before start. It
 * reverses enabled when the command fails, then posts a Shx201GpsResultRunnable to show the toast.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

/** 异步下发GPS开关指令 */
class Shx201GpsSetThread extends Thread {
    final Shx201GpsToggleListener listener;

    Shx201GpsSetThread(Shx201GpsToggleListener listener, String name) {
        super(name);
        this.listener = listener;
    }

    public void run() {
        Map<String, Object> map = new HashMap<>();
        map.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
        // IsOpen carries the Boolean enabled value as the listener left it.
        map.put("IsOpen", this.listener.activity.enabled);
        String str = MobileServiceClient.postMapForString("SHX007SetGPSOpen",
                map);
        boolean result;
        // True, empty, or the fixed queued-command text means success; null or any other reply,
        // such as False, counts as failure.
        if ("True".equals(str) || "".equals(str) || "命令已经加入队列".equals(str)) {
            result = true;
        } else {
            result = false;
        }
        // A successful set keeps the requested state; a failed one goes back to the previous one.
        this.listener.activity.enabled = result ? this.listener.activity.enabled
                : !this.listener.activity.enabled;
        // The posted runnable only sets configChanged and shows a toast; it does not redraw the
        // toggle.
        this.listener.activity.runOnUiThread(new Shx201GpsResultRunnable(this,
                result));
    }
}
