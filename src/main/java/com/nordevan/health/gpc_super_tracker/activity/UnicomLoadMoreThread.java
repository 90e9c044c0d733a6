package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.entity.MobileCartHistoreSearchOpt;
import com.nordevan.health.gpc_super_tracker.entity.MobileCartHistoreSet;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class UnicomLoadMoreThread extends Thread
{
  final UnicomLoadMoreRunnable runnable;

  UnicomLoadMoreThread(UnicomLoadMoreRunnable paramUnicomLoadMoreRunnable)
  {
    this.runnable = paramUnicomLoadMoreRunnable;
  }

  @Override
  public void run()
  {
    UnicomHistoryListActivity localUnicomHistoryListActivity1 = this.runnable.listener.activity;
    // pageStart is raised before the request is built, so this load asks for one more page than
    // the last one.
    int i = this.runnable.listener.activity.pageStart + 1;
    localUnicomHistoryListActivity1.pageStart = i;
    this.runnable.listener.activity.searchOpt = new MobileCartHistoreSearchOpt();
    this.runnable.listener.activity.searchOpt.setPhoneNum(this.runnable.listener.activity.device.getTelPhoneNum());
    this.runnable.listener.activity.searchOpt.setPageIndex(this.runnable.listener.activity.pageIndex);
    MobileCartHistoreSearchOpt localMobileCartHistoreSearchOpt = this.runnable.listener.activity.searchOpt;
    int j = this.runnable.listener.activity.pageSize;
    int k = this.runnable.listener.activity.pageStart;
    // e.g. pageSize 10 with pageStart going from 2 to 3 requests 30 rows in one call.
    int l = j * k;
    localMobileCartHistoreSearchOpt.setPageSize(l);
    UnicomHistoryListActivity localUnicomHistoryListActivity2 = this.runnable.listener.activity;
    Object localObject1 = MobileServiceClient.postSingleParamObject("SearchEUnicomHistory", "opt", this.runnable.listener.activity.searchOpt, MobileCartHistoreSet.class);
    // Written on this worker thread. The UI runnable posted next reads it.
    localUnicomHistoryListActivity2.historySet = ((MobileCartHistoreSet)localObject1);
    UnicomHistoryListActivity localUnicomHistoryListActivity3 = this.runnable.listener.activity;
    localObject1 = new UnicomLoadMoreUiRunnable(this);
    localUnicomHistoryListActivity3.runOnUiThread((Runnable) localObject1);
  }
}
