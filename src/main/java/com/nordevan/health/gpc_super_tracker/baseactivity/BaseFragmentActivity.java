/*
 * Base for fragment activities from the support library; onCreate only calls the superclass,
 * giving subclasses a common parent.
 */
package com.nordevan.health.gpc_super_tracker.baseactivity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
