/*
 * Runnable that MainAnimationListener posts to the flip container when its animation ends; it
 * keeps a reference to that listener.
 */
package com.nordevan.health.gpc_super_tracker.activity;

class MainAnimationEndRunnable implements Runnable {


    final MainAnimationListener listener;
    MainAnimationEndRunnable(MainAnimationListener mainAnimationListener)
    {
        this.listener = mainAnimationListener;
    }

    @Override
    public void run()
    {
    }
}
