/*
 * Runs on the UI thread after each successful poll and copies the device's offset coordinates into
 * the activity's latLng, then in modes 1 and 2 extends latLngList and redraws every point.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;

import java.util.List;

class MapRedrawRunnable
  implements Runnable
{
  final DevicePollTask task;

  MapRedrawRunnable(DevicePollTask task)
  {
    this.task = task;
  }
  
  /**
   * 重绘地图界面
   */
  @Override
  public void run()
  {
    if (AppConfig.currentDevice != null)
    {
      Log.i("画", "绘制界面:"+this.task.activity.mode);
      // Other modes keep the first position taken once latLng is set; modes 1 and 2 take each new
      // fix and show the refreshing toast.
      if (this.task.activity.mode == 1 || this.task.activity.mode == 2 || this.task.activity.latLng == null)
      {
        this.task.activity.showToast(this.task.activity.getResources().getString(R.string.map_refreshing));
        this.task.activity.latLng = new LatLng(AppConfig.currentDevice.getOffsetLat(), AppConfig.currentDevice.getOffsetLng());
      }

      if (this.task.activity.mode == 2 || this.task.activity.mode == 1)
      {
        // A new point is appended only if it differs from the last one, but with fewer than two
        // points it is appended without comparing.
        if (this.task.activity.latLngList.size() > 1)
        {
          List<LatLng> latLngList = this.task.activity.latLngList;
          LatLng lastLatLng = latLngList.get(this.task.activity.latLngList.size() - 1);
          if (!this.task.activity.latLng.equals(lastLatLng))
          {
            latLngList.add(this.task.activity.latLng);
          }
        }
        else
        {
          this.task.activity.latLngList.add(this.task.activity.latLng);
        }
        this.task.activity.drawAllPoints();
      }
    }
  }
}
