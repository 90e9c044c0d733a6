/*
 * Animation listener that sends one pre-built Message to a Handler when the animation ends. It
 * ignores start and repeat events. Because it sends the same Message object at every end, each
 * instance suits a single run of its animation.
 */
package com.nordevan.health.gpc_super_tracker.animation;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;

class MessageSendListener
        implements Animation.AnimationListener
{
    private final Handler handler;
    private final Message message;

    MessageSendListener(Handler h, Message m)
    {
        handler = h;
        message = m;
    }

    public void onAnimationEnd(Animation animation)
    {
        handler.sendMessage(message);
    }

    public void onAnimationRepeat(Animation animation){}
    public void onAnimationStart(Animation animation){}
}
