package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.UserSearchOpt;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

/**
 * Fetches the user list under the logged-in account on a worker thread.
 */
class UserListFetchRunnable
  implements Runnable
{
  final UserListActivity activity;

  UserListFetchRunnable(UserListActivity paramUserListActivity)
  {
    this.activity = paramUserListActivity;
  }

  @Override
  public void run()
  {
    MobileServiceClient localMobileServiceClient = MobileServiceClient.getInstance();
    UserSearchOpt localUserSearchOpt = new UserSearchOpt();
    String str = AppConfig.getUserName();
    localUserSearchOpt.setParLoginName(str);
    localUserSearchOpt.setIncludLow(true);
    int i = this.activity.queryType;
    // queryType 1 sends no user type. Any other value is sent as the type.
    if (i != 1)
    {
      i = this.activity.queryType;
      localUserSearchOpt.setUserType(i);
    }
    int j = this.activity.pageIndex;
    localUserSearchOpt.setPageIndex(j);
    int k = this.activity.pageSize;
    int l = this.activity.pageStart;
    // e.g. pageSize 10 × pageStart 2 = 20 rows in one request.
    int m = k * l;
    localUserSearchOpt.setPageSize(m);
    UserListActivity localUserListActivity = this.activity;
    localUserListActivity.userSet = localMobileServiceClient.getUserList(localUserSearchOpt);
    // A null result is posted too, so the handler closes the dialog.
    Message localMessage = new Message();
    Handler localHandler = this.activity.uiHandler;
    localHandler.sendMessage(localMessage);
  }
}
