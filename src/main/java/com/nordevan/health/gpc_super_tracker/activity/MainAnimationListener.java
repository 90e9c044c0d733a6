/*
 * Reacts to the end of the main screen's animation by posting a MainAnimationEndRunnable onto
 * activity.flipContainer. That work runs later from the view's queue rather than inside the end
 * callback.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.animation.Animation;

class MainAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    final MainActivity activity;

    MainAnimationListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        this.activity.flipContainer.post(new MainAnimationEndRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
