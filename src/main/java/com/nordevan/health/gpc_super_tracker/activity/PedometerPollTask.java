/*
 * A timer task that fetches the current pedometer data for AppConfig.currentDevice from the server
 * and stores it in the activity's pedometerData. It then sends message 1 to stepHandler so the
 * screen redraw happens on that handler's thread. currentDevice must be set before the task runs.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.SHX009PedometerCur;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

class PedometerPollTask extends TimerTask {
    final ActivityPassometer  passometer;

    PedometerPollTask(ActivityPassometer passometer) {
        this.passometer = passometer;
    }

    @Override
    public void run() {
        // 查询参数
        Map<String, Object> viewParam = new HashMap<String, Object>();
        viewParam.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());// 设备编号

        this.passometer.pedometerData = MobileServiceClient.postMapForObjectOrNull("GetSHX009PedometerCur", viewParam, SHX009PedometerCur.class);

        this.passometer.stepHandler.sendEmptyMessage(1);
    }
}
