/*
 * Fetches one user as a raw AsyncTask: the background step posts the first argument as LoginName
 * to GetUserInfo, and the UI step stores the result on the activity, fills the views when present
 * and closes the dialog.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.AsyncTask;

import com.nordevan.health.gpc_super_tracker.entity.User;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class UserInfoLoadTask
  extends AsyncTask
{
  final UserInfoActivity activity;

  UserInfoLoadTask(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  protected User fetchUserInfo(String[] params)
  {
    Map map = new HashMap();
    map.put("LoginName", params[0]);
    return MobileServiceClient.postMapForObject("GetUserInfo", map, User.class);
  }

  protected void showUser(User user)
  {
    // Assigned even when null, so a failed fetch clears any earlier user.
    this.activity.user = user;
    if (this.activity.user != null)
      this.activity.fillUserInfo();
    if (this.activity.loadingDialog != null)
      this.activity.loadingDialog.dismiss();
  }

  /**
   * Every execute argument must be a String, or the copy into String[] throws ArrayStoreException.
   */
  @Override
  protected User doInBackground(Object[] params)
  {
    // A raw AsyncTask hands the execute arguments over as an Object[]: copy them into a String[].
    return fetchUserInfo(Arrays.copyOf(params, params.length, String[].class));
  }

  @Override
  protected void onPostExecute(Object result)
  {
    showUser((User) result);
  }
}
