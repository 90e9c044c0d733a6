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

  MapRedrawRunnable(DevicePollTask paramDevicePollTask)
  {
    this.task = paramDevicePollTask;
  }
  
  /**
   * 重绘地图界面
   */
  @Override
  public void run()
  {
    if (AppConfig.currentDevice != null)
    {
      String str5 = "画";
      String str3 = "绘制界面:"+this.task.activity.mode;
      Log.i(str5, str3);
      // Modes 1 and 2 always move latLng to the device's offset position. Other modes do so only
      // when latLng is unset.
      if (this.task.activity.mode == 1 || this.task.activity.mode == 2 || this.task.activity.latLng == null)
      {
        String str1 = this.task.activity.getResources().getString(R.string.map_refreshing);
        this.task.activity.showToast(str1);
        LatLng localLatLng = new LatLng(AppConfig.currentDevice.getOffsetLat(), AppConfig.currentDevice.getOffsetLng());
        this.task.activity.latLng = localLatLng;
      }

      if (this.task.activity.mode == 2 || this.task.activity.mode == 1)
      {
        int i = this.task.activity.latLngList.size();
        int j = 1;
        // With more than one point, a point equal to the last one is not added.
        if (i > j)
        {
          List localList = this.task.activity.latLngList;
          i = this.task.activity.latLngList.size() + -1;
          LatLng localLatLng = (LatLng)localList.get(i);
          if (!this.task.activity.latLng.equals(localLatLng))
          {
            LatLng localLatLng2 = this.task.activity.latLng;
            localList.add(localLatLng2);
          }
        }
        else
        {
          // With zero or one point, the new point is appended without comparison.
          List localList = this.task.activity.latLngList;
          LatLng localLatLng3 = this.task.activity.latLng;
          localList.add(localLatLng3);
        }
        // Only modes 1 and 2 extend the track and redraw it.
        this.task.activity.drawAllPoints();
      }
    }
  }
}
