package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.DeviceSearchOpt;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocation;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocationSet;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.List;
import java.util.TimerTask;

/**
 * Runs on the Timer thread. It refreshes AppConfig.currentDevice and posts a redraw to the UI
 * thread.
 */
class DevicePollTask extends TimerTask
{
  final WebGoogleMapActivity activity;

  DevicePollTask(WebGoogleMapActivity paramWebGoogleMapActivity)
  {
    this.activity = paramWebGoogleMapActivity;
  }

  @Override
  public void run()
  {
    MobileServiceClient localMobileServiceClient = MobileServiceClient.getInstance();
    DeviceSearchOpt localDeviceSearchOpt = new DeviceSearchOpt();
    // Without a current device, the request is filtered by login name only.
    if (AppConfig.currentDevice != null)
    {
      localDeviceSearchOpt.setSerialnumber(AppConfig.currentDevice.getSerialnumber());
    }
    localDeviceSearchOpt.setLoginName(AppConfig.getUserName());
    localDeviceSearchOpt.setIncludLow(false);
    localDeviceSearchOpt.setPageIndex(1);
    // Page 1 with size 1, so only the first row is used.
    localDeviceSearchOpt.setPageSize(1);
    MobileDevicAndLocationSet localSet = localMobileServiceClient.getDeviceList(localDeviceSearchOpt);
    // A failed request or an empty page skips this tick, so the Timer keeps polling.
    List localList = localSet == null ? null : localSet.getRows();
    MobileDevicAndLocation localMobileDevicAndLocation = localList == null || localList.isEmpty() ? null : (MobileDevicAndLocation)localList.get(0);
    if (localMobileDevicAndLocation != null)
    {
      // Set before posting, since MapRedrawRunnable reads AppConfig.currentDevice.
      AppConfig.currentDevice = localMobileDevicAndLocation;
      this.activity.runOnUiThread(new MapRedrawRunnable(this));
    }
  }
}
