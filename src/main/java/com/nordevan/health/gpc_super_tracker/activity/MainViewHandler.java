/*
 * Takes a message whose obj is a View and passes it, with the activity, to
 * MainActivity.handleFlippedView. An obj of any other type fails the cast.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainViewHandler extends Handler {


    final MainActivity activity;

    MainViewHandler(MainActivity mainActivity)
    {
    	super();
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        View view = (View)message.obj;
        MainActivity.handleFlippedView(activity, view);
    }
}
