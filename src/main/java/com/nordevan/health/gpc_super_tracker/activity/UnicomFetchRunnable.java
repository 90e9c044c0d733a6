package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;

import com.nordevan.health.gpc_super_tracker.entity.MobileCartHistoreSearchOpt;
import com.nordevan.health.gpc_super_tracker.entity.MobileCartHistoreSet;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

/**
 * First history fetch. It uses plain pageSize, not the pageSize × pageStart used by refresh and
 * load-more.
 */
class UnicomFetchRunnable
  implements Runnable
{
  final UnicomHistoryListActivity activity;

  UnicomFetchRunnable(UnicomHistoryListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // With no device there is no request and no message, so callbackHandler is not reached from
    // here.
    if (this.activity.device != null)
    {
      MobileCartHistoreSearchOpt opt = new MobileCartHistoreSearchOpt();
      opt.setPageIndex(this.activity.pageIndex);
      opt.setPageSize(this.activity.pageSize);
      opt.setPhoneNum(this.activity.device.getTelPhoneNum());
      this.activity.historySet = MobileServiceClient.postSingleParamObject("SearchEUnicomHistory", "opt", opt, MobileCartHistoreSet.class);
      // A null result is reported too, so the callback closes the dialog. The empty Message
      // carries nothing, and the callback reads historySet.
      this.activity.callbackHandler.sendMessage(new Message());
    }
  }
}
