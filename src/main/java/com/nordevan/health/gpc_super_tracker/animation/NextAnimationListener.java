/*
 * Chains two animations on one view: set on the first animation, it starts next on the same view
 * when the first ends. Start and repeat events are ignored.
 */
package com.nordevan.health.gpc_super_tracker.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts the second stage of a flip on the view when the first one ends.
 */
class NextAnimationListener
        implements Animation.AnimationListener
{
    private final View view;
    private final Animation next;

    NextAnimationListener(View v, Animation n)
    {
        view = v;
        next = n;
    }

    public void onAnimationEnd(Animation animation)
    {
        view.startAnimation(next);
    }

    public void onAnimationRepeat(Animation animation){}
    public void onAnimationStart(Animation animation){}
}
