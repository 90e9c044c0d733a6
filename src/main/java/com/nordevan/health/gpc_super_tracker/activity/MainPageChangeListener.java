package com.nordevan.health.gpc_super_tracker.activity;

class MainPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final MainActivity activity;

    MainPageChangeListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {
    }

    @Override
    public void onPageScrolled(int position, float arg1, int i1)
    {
        if(position == 0)
        {
            this.activity.leftLabel.setVisibility(0);
            this.activity.rightLabel.setVisibility(8);
            return;
        } else
        {
            this.activity.leftLabel.setVisibility(8);
            this.activity.rightLabel.setVisibility(0);
            return;
        }
    }

    @Override
    public void onPageSelected(int position)
    {
        this.activity.playFlipAnimation(0.0F, 90F, position);
    }
}
