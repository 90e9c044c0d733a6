/*
 * Fetches the user list under the current login, lower levels included, on whatever thread runs
 * it, stores it in userSet and signals uiHandler.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Message;

import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.entity.UserSearchOpt;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class UserListFetchRunnable
  implements Runnable
{
  final UserListActivity activity;

  UserListFetchRunnable(UserListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    MobileServiceClient client = MobileServiceClient.getInstance();
    UserSearchOpt opt = new UserSearchOpt();
    opt.setParLoginName(AppConfig.getUserName());
    opt.setIncludLow(true);
    // queryType 1 leaves the user type unset; any other value filters by it.
    if (this.activity.queryType != 1)
    {
      opt.setUserType(this.activity.queryType);
    }
    opt.setPageIndex(this.activity.pageIndex);
    // Grows with pageStart: pageSize 10 and pageStart 3 ask for 30 rows from the same page index.
    opt.setPageSize(this.activity.pageSize * this.activity.pageStart);
    this.activity.userSet = client.getUserList(opt);
    // A null result is posted too, so the handler closes the dialog.
    this.activity.uiHandler.sendMessage(new Message());
  }
}
