/*
 * Refetches the history off the UI thread and hands the result to UnicomRefreshUiRunnable.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.entity.MobileCartHistoreSearchOpt;
import com.nordevan.health.gpc_super_tracker.entity.MobileCartHistoreSet;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class UnicomRefreshThread extends Thread
{
  final UnicomRefreshRunnable task;

  UnicomRefreshThread(UnicomRefreshRunnable task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    this.task.listener.activity.searchOpt = new MobileCartHistoreSearchOpt();
    this.task.listener.activity.searchOpt.setPhoneNum(this.task.listener.activity.device.getTelPhoneNum());
    this.task.listener.activity.searchOpt.setPageIndex(this.task.listener.activity.pageIndex);
    // pageStart is left as is, so refresh reloads as many rows as have been loaded: after two
    // load-mores with pageSize 10 it asks for 30.
    this.task.listener.activity.searchOpt.setPageSize(this.task.listener.activity.pageSize * this.task.listener.activity.pageStart);
    // historySet is written here and read on the UI thread afterwards.
    this.task.listener.activity.historySet = MobileServiceClient.postSingleParamObject("SearchEUnicomHistory", "opt", this.task.listener.activity.searchOpt, MobileCartHistoreSet.class);
    this.task.listener.activity.runOnUiThread(new UnicomRefreshUiRunnable(this));
  }
}
