/*
 * Runs a two-stage 3D flip on a view and then notifies a Handler. The first stage turns from the
 * given start angle to the given end angle while receding, with an accelerating interpolator. It
 * carries a NextAnimationListener that holds the second stage, which turns from -90 to 0 degrees
 * while coming forward, with a decelerating interpolator. The second stage's MessageSendListener
 * sends a message with what 1 and the view as obj.
 */
package com.nordevan.health.gpc_super_tracker.animation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class FlipHelper {

    public static void startFlip(final float fromDegress, final float toDegress,final View flipView,final Handler mHandler) {
        // The pivot comes from the view's current size, so a view that is not yet laid out gets a
        // pivot of 0,0.
        final float cX=flipView.getWidth()/2.0F;
        final float cY=flipView.getHeight()/2.0F;
        final float depthZ = 200;
        Flip3dAnimation anim = new Flip3dAnimation(fromDegress,toDegress,cX,cY,depthZ,true);
        anim.setDuration(250);
        anim.setInterpolator(new AccelerateInterpolator());


        Flip3dAnimation nextAnim = new Flip3dAnimation(-90,0,cX,cY,depthZ,false);
        nextAnim.setDuration(250);
        nextAnim.setInterpolator(new DecelerateInterpolator());

        // The message is built now but is sent only when the second animation ends.
        final Message msg = mHandler.obtainMessage();
        msg.obj = flipView;
        msg.what = 1;
        anim.setAnimationListener(new NextAnimationListener(flipView, nextAnim));
        nextAnim.setAnimationListener(new MessageSendListener(mHandler, msg));
        flipView.startAnimation(anim);
    }
}
