/*
 * Fetches a longer history list off the UI thread, stores it in historySet and hands the UI update
 * to UnicomLoadMoreUiRunnable through runOnUiThread.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.entity.MobileCartHistoreSearchOpt;
import com.nordevan.health.gpc_super_tracker.entity.MobileCartHistoreSet;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class UnicomLoadMoreThread extends Thread
{
  final UnicomLoadMoreRunnable runnable;

  UnicomLoadMoreThread(UnicomLoadMoreRunnable runnable)
  {
    this.runnable = runnable;
  }

  @Override
  public void run()
  {
    // Load-more keeps pageIndex and grows the page size instead: with pageSize 10, pageStart going
    // from 1 to 2 asks for 20 rows, refetching the whole list.
    this.runnable.listener.activity.pageStart = this.runnable.listener.activity.pageStart + 1;
    this.runnable.listener.activity.searchOpt = new MobileCartHistoreSearchOpt();
    this.runnable.listener.activity.searchOpt.setPhoneNum(this.runnable.listener.activity.device.getTelPhoneNum());
    this.runnable.listener.activity.searchOpt.setPageIndex(this.runnable.listener.activity.pageIndex);
    this.runnable.listener.activity.searchOpt.setPageSize(this.runnable.listener.activity.pageSize * this.runnable.listener.activity.pageStart);
    // This thread waits here until the post returns its result.
    this.runnable.listener.activity.historySet = MobileServiceClient.postSingleParamObject("SearchEUnicomHistory", "opt", this.runnable.listener.activity.searchOpt, MobileCartHistoreSet.class);
    this.runnable.listener.activity.runOnUiThread(new UnicomLoadMoreUiRunnable(this));
  }
}
