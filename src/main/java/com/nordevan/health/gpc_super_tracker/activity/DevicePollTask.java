/*
 * Polls the mobile service on a Timer thread for the user's device, keeps the first returned row
 * in AppConfig.currentDevice and then posts MapRedrawRunnable to the activity's UI thread, which
 * reads that shared field to move the map.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.DeviceSearchOpt;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocation;
import com.nordevan.health.gpc_super_tracker.entity.MobileDevicAndLocationSet;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.List;
import java.util.TimerTask;

class DevicePollTask extends TimerTask
{
  final WebGoogleMapActivity activity;

  DevicePollTask(WebGoogleMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    MobileServiceClient client = MobileServiceClient.getInstance();
    DeviceSearchOpt opt = new DeviceSearchOpt();
    if (AppConfig.currentDevice != null)
    {
      // With no current device the serial number is left unset and the query relies on the login
      // name alone.
      opt.setSerialnumber(AppConfig.currentDevice.getSerialnumber());
    }
    opt.setLoginName(AppConfig.getUserName());
    opt.setIncludLow(false);
    // Page 1 with size 1: only the first row is used.
    opt.setPageIndex(1);
    opt.setPageSize(1);
    MobileDevicAndLocationSet deviceSet = client.getDeviceList(opt);
    // A failed request or an empty page skips this tick, so the Timer keeps polling.
    List<MobileDevicAndLocation> list = deviceSet == null ? null : deviceSet.getRows();
    MobileDevicAndLocation device = list == null || list.isEmpty() ? null : list.get(0);
    if (device != null)
    {
      AppConfig.currentDevice = device;
      this.activity.runOnUiThread(new MapRedrawRunnable(this));
    }
  }
}
