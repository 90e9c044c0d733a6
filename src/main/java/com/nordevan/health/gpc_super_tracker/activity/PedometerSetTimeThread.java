package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the switch state to the server and posts the reply string to messageHandler to be shown as
 * a toast.
 */
class PedometerSetTimeThread extends Thread {
    final PedometerSwitchListener listener;
    private final boolean checked;

    PedometerSetTimeThread(PedometerSwitchListener listener,boolean isChecked){
        this.listener = listener;
        this.checked = isChecked;
    }

    @Override
    public void run() {
        // 查询参数
        Map<String, Object> viewParam = new HashMap<String, Object>();
        viewParam.put("Serialnumber", AppConfig.currentDevice.getSerialnumber()); // 设备编号
        // Time is always sent as 10.
        viewParam.put("Time", 10);
        // IsOpen is the inverse of the switch: checked sends false.
        viewParam.put("IsOpen", !checked);

        // 设置开关状态
        String resultMessage = MobileServiceClient.postMapForString("SHX009SetPedometerTime", viewParam);
        // 获取消息
        Message message = this.listener.passometer.messageHandler.obtainMessage();
        // 设置msg内容
        message.obj = resultMessage;
        // 发送消息
        this.listener.passometer.messageHandler.sendMessage(message);
    }
}
