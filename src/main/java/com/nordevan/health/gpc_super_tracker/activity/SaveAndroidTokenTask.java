/*
 * Performs the login request, then registers the device token with the server, and reports
 * completion to LoginActivity through activity.handler. Results travel through shared fields:
 * userName and password are read from the activity, and the login outcome is written to
 * activity.loginSucceeded.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

import java.util.HashMap;
import java.util.Map;

class SaveAndroidTokenTask implements Runnable {


    final LoginActivity activity;
    SaveAndroidTokenTask(LoginActivity loginActivity)
    {
        this.activity = loginActivity;
    }

    @Override
    public void run()
    {
        try
        {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
            // If the package lookup above throws, login is never attempted and loginSucceeded
            // keeps its previous value.
            activity.loginSucceeded = MobileServiceClient.getInstance().login(activity.userName, activity.password);
            String deviceId = ((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            Map map = new HashMap<Object, Object>();
            // token is the device id joined with the app version code
            map.put("Token", deviceId + "_YJK_cityeasy_" + packageInfo.versionCode);
            // For device id "abc" and version code 7, the token is "abc_YJK_cityeasy_7".
            MobileServiceClient.postMapForString("SaveAndroidToken", map);
        }
        catch(Exception exception) { }
        // Message 0 is sent whether or not anything above threw, so its receiver must read
        // loginSucceeded rather than assume success.
        activity.handler.sendEmptyMessage(0);
    }
}
