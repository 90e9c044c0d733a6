package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.entity.MobileCartHistoreSearchOpt;
import com.nordevan.health.gpc_super_tracker.entity.MobileCartHistoreSet;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

/**
 * Runs the network call off the UI thread and writes the result into the activity.
 */
class UnicomRefreshThread extends Thread
{
  final UnicomRefreshRunnable task;

  UnicomRefreshThread(UnicomRefreshRunnable paramUnicomRefreshRunnable)
  {
    this.task = paramUnicomRefreshRunnable;
  }

  @Override
  public void run()
  {
    this.task.listener.activity.searchOpt = new MobileCartHistoreSearchOpt();
    this.task.listener.activity.searchOpt.setPhoneNum(this.task.listener.activity.device.getTelPhoneNum());
    this.task.listener.activity.searchOpt.setPageIndex(this.task.listener.activity.pageIndex);
    MobileCartHistoreSearchOpt localMobileCartHistoreSearchOpt = this.task.listener.activity.searchOpt;
    int i = this.task.listener.activity.pageSize;
    int j = this.task.listener.activity.pageStart;
    // The requested size covers every page loaded so far, e.g. pageSize 10 × pageStart 3 = 30
    // rows.
    int k = i * j;
    localMobileCartHistoreSearchOpt.setPageSize(k);
    UnicomHistoryListActivity localUnicomHistoryListActivity1 = this.task.listener.activity;
    Object localObject1 = MobileServiceClient.postSingleParamObject("SearchEUnicomHistory", "opt", this.task.listener.activity.searchOpt, MobileCartHistoreSet.class);
    localUnicomHistoryListActivity1.historySet = ((MobileCartHistoreSet)localObject1);
    UnicomHistoryListActivity localUnicomHistoryListActivity2 = this.task.listener.activity;
    localObject1 = new UnicomRefreshUiRunnable(this);
    // historySet is assigned before the UI runnable is posted, because that runnable reads it.
    localUnicomHistoryListActivity2.runOnUiThread((Runnable) localObject1);
  }
}
