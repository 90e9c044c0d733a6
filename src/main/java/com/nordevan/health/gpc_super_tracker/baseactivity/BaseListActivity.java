/*
 * Base for list activities; onCreate only calls the superclass, giving subclasses a common parent.
 */
package com.nordevan.health.gpc_super_tracker.baseactivity;

import android.app.ListActivity;
import android.os.Bundle;

public class BaseListActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
