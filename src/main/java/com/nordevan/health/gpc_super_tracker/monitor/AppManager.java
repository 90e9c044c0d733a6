/*
 * Process-wide registry of open activities, kept so that exit can finish them all at once.
 */
package com.nordevan.health.gpc_super_tracker.monitor;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps every open screen so that leaving the app can close them all.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<Activity>();

    public static AppManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Removing first keeps each activity in the stack once and moves a re-added one to the
        // top.
        activities.remove(activity);
        activities.add(activity);
    }

    /** Finishes every registered screen. */
    public synchronized void exit() {
        // Activities already finishing are skipped; clearing afterwards means screens leave the
        // stack only through exit.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
