/*
 * Asks the server to reset the pedometer of AppConfig.currentDevice. currentDevice must be set
 * before run is called, and the reply string from postMapForString is ignored.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class PedometerResetRunnable implements Runnable {

    final ActivityPassometer passometer;
    PedometerResetRunnable(ActivityPassometer passometer) {
        this.passometer = passometer;
    }

    @Override
    public void run() {
        // 查询参数
        Map<String, Object> viewParam = new HashMap<String, Object>();
        viewParam.put("Serialnumber", AppConfig.currentDevice.getSerialnumber()); // 设备编号

        // 重置计步器
        MobileServiceClient.postMapForString("SHX009Resetdometer", viewParam);
    }
}
