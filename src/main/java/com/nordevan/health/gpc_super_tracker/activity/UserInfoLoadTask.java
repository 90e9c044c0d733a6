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

  UserInfoLoadTask(UserInfoActivity paramUserInfoActivity)
  {
    this.activity = paramUserInfoActivity;
  }

  /**
   * Runs on the worker thread. params[0] must be the login name.
   */
  protected User fetchUserInfo(String[] paramArrayOfString)
  {
    Object localObject1 = new HashMap();
    String str = paramArrayOfString[0];
    ((Map) localObject1).put("LoginName", str);
    Object localObject2 = MobileServiceClient.postMapForObject("GetUserInfo", (Map) localObject1, User.class);
    return (User)localObject2;
  }

  protected void showUser(User paramUser)
  {
    this.activity.user = paramUser;
    // A null user skips fillUserInfo, but the dialog is still dismissed.
    if (this.activity.user != null)
      this.activity.fillUserInfo();
    if (this.activity.loadingDialog != null)
      this.activity.loadingDialog.dismiss();
  }

  @Override
  protected User doInBackground(Object[] arrayOfObject)
  {
    // A raw AsyncTask hands the execute arguments over as an Object[]: copy them into a String[].
    return fetchUserInfo(Arrays.copyOf(arrayOfObject, arrayOfObject.length, String[].class));
  }

  @Override
  protected void onPostExecute(Object paramObject)
  {
    showUser((User) paramObject);
  }
}
