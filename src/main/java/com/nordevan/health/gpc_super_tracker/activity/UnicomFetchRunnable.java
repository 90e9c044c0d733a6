package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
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

  UnicomFetchRunnable(UnicomHistoryListActivity paramUnicomHistoryListActivity)
  {
    this.activity = paramUnicomHistoryListActivity;
  }

  @Override
  public void run()
  {
    // With no device there is no request and no message, so callbackHandler is not reached from
    // here.
    if (this.activity.device != null)
    {
      MobileCartHistoreSearchOpt localMobileCartHistoreSearchOpt = new MobileCartHistoreSearchOpt();
      localMobileCartHistoreSearchOpt.setPageIndex(this.activity.pageIndex);
      localMobileCartHistoreSearchOpt.setPageSize(this.activity.pageSize);
      localMobileCartHistoreSearchOpt.setPhoneNum(this.activity.device.getTelPhoneNum());
      UnicomHistoryListActivity localUnicomHistoryListActivity = this.activity;
      Object localObject = MobileServiceClient.postSingleParamObject("SearchEUnicomHistory", "opt", localMobileCartHistoreSearchOpt, MobileCartHistoreSet.class);
      localUnicomHistoryListActivity.historySet = ((MobileCartHistoreSet)localObject);
      // A null result is reported too, so the callback closes the dialog. The empty Message
      // carries nothing, and the callback reads historySet.
      Message localMessage = new Message();
      Handler localHandler = this.activity.callbackHandler;
      localHandler.sendMessage(localMessage);
    }
  }
}
