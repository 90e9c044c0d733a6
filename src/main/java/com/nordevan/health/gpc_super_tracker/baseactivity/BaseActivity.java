/*
 * Base activity with shared helpers for its subclasses. onCreate caches the activity as a Context
 * and caches its Resources. The class also starts activities with slide transitions in either
 * direction, finishes on the return buttons, and shows long toasts from a string resource id or
 * from text.
 */
package com.nordevan.health.gpc_super_tracker.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;

public class BaseActivity extends Activity {

    /**
     * Both public fields are set in onCreate and are null before it runs.
     */
    public Context activityContext;
    public Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        resources = getResources();
    }

    /**
     * 实现其它页面切换到该页面时的动画效果
     */
    public void startAnimatedActivity(Intent intent) {
        startActivity(intent);
        // overridePendingTransition has to follow startActivity directly so the slide animations
        // apply to this transition.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    public void startAnimatedActivityReverse(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * Both return methods are view click handlers that simply finish the activity, so layouts may
     * bind either name.
     */
    public void btn_rentun(View v) {
        finish();
    }

    public void btn_return(View v) {
        finish();
    }

    /**
     * 显示Toast
     */
    public void showToast(int id) {
        String s = getString(id);
        // The toast uses the application context rather than the activity.
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示Toast
     */
    public void showToast(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



}
