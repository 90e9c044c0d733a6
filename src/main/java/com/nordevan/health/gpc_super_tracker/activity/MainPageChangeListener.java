/*
 * Keeps the main pager's side labels and flip animation in step with paging. onPageScrolled shows
 * leftLabel only while the first visible page is index 0. onPageSelected calls playFlipAnimation
 * with 0, 90 and the new page index.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

class MainPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final MainActivity activity;

    MainPageChangeListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // position is the leftmost visible page. While dragging from page 0 to page 1 it stays 0,
        // so the left label remains until page 1 fully settles.
        if(position == 0)
        {
            this.activity.leftLabel.setVisibility(View.VISIBLE);
            this.activity.rightLabel.setVisibility(View.GONE);
            return;
        } else
        {
            this.activity.leftLabel.setVisibility(View.GONE);
            this.activity.rightLabel.setVisibility(View.VISIBLE);
            return;
        }
    }

    @Override
    public void onPageSelected(int position)
    {
        this.activity.playFlipAnimation(0.0F, 90F, position);
    }
}
