/*
 * Saves the settings push switch under the key push in the private push_msg preferences, then
 * starts or stops the pop service through AppConfig. The static serviceRunning flag makes it ask
 * for a start or stop only when the service's recorded state differs from the switch.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;

/** 推送开启和关闭的监听事件 */
class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	PushSwitchListener(SettingActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 保存状态
		SharedPreferences p = this.activity.getSharedPreferences("push_msg",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = p.edit();
		e.putBoolean("push", isChecked);
		// commit writes synchronously, so the stored flag is in place before the service is
		// started or stopped.
		e.commit();
		if (isChecked) { // 如果按钮为开，启动服务
			if (!AppConfig.serviceRunning) {
				AppConfig.startPopService(activity);
			}
		} else { // 否则关闭服务
			if (AppConfig.serviceRunning) {
				AppConfig.stopPopService(activity);
			}
		}
	}
}
