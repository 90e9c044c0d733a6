/*
 * Serves the views held in activity.pages to the main ViewPager. Each view is its own page key, so
 * isViewFromObject is an identity test. Adding and removing look pages up by position in that
 * list, so those positions must stay stable while pages are shown.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class MainPagerAdapter extends PagerAdapter {


    final MainActivity activity;
    MainPagerAdapter(MainActivity mainActivity)
    {
    	super();
        this.activity = mainActivity;
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView(activity.pages.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView(activity.pages.get(position));
        // The superclass method forwards to the View overload above, which repeats the removal and
        // finds the page already gone.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount()
    {
        return activity.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        container.addView(activity.pages.get(position), 0);
        return activity.pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
