/*
 * Turns the outcome of the navigation screen's point-of-interest searches into UI on this
 * handler's thread. Codes 2000 and 2001 read activity.startResult or activity.endResult and show a
 * PoiResultDialog of the first page of items. That dialog gets a start or end selection listener
 * wrapped around this handler. Code 2004 shows the string carried in msg.obj. Each handled code
 * first dismisses activity.progressDialog, so the sender must have shown it before posting.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.poisearch.PoiItem;
import com.nordevan.health.gpc_super_tracker.amap.PoiResultDialog;

import java.util.List;

class NavigationPoiHandler extends Handler {


    final ActivityAmapNavigationInput activity;
    NavigationPoiHandler(ActivityAmapNavigationInput activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if(msg.what == 2000)
        {
            // start point search finished
            activity.progressDialog.dismiss();
            try
            {
                if(activity.startResult != null)
                {
                    // getPage(1) can throw AMapException, which the catch below prints and shows
                    // as a toast.
                    List<PoiItem> poiItems = activity.startResult.getPage(1);
                    if(poiItems != null && poiItems.size() > 0)
                    {
                        PoiResultDialog dialog = new PoiResultDialog(activity, poiItems);
                        dialog.setTitle("\u60A8\u8981\u627E\u7684\u8D77\u70B9\u662F:");
                        dialog.show();
                        // The listener is attached after show, so the dialog is already visible
                        // when selection handling is wired up.
                        dialog.setPoiSelectListener(new StartPoiSelectListener(this));
                        // Returning here skips the no-result toast. A null result, a null list or
                        // an empty list all fall through to that toast.
                        return;
                    }
                }
                activity.showToast("\u65E0\u641C\u7D22\u8D77\u70B9\u7ED3\u679C,\u5EFA\u8BAE\u91CD\u65B0\u8BBE\u5B9A...");
            }
            catch(AMapException e)
            {
                e.printStackTrace();
                activity.showToast(e.getErrorMessage());
            }
        } else if(msg.what == 2001)
        {
            // end point search finished
            activity.progressDialog.dismiss();
            try
            {
                if(activity.endResult != null)
                {
                    // Same flow as the start branch, using endResult and an end-point listener
                    // instead.
                    List<PoiItem> poiItems = activity.endResult.getPage(1);
                    if(poiItems != null && poiItems.size() > 0)
                    {
                        PoiResultDialog dialog = new PoiResultDialog(activity, poiItems);
                        dialog.setTitle("\u60A8\u8981\u627E\u7684\u7EC8\u70B9\u662F:");
                        dialog.show();
                        dialog.setPoiSelectListener(new EndPoiSelectListener(this));
                        return;
                    }
                }
                activity.showToast("\u65E0\u641C\u7D22\u7EC8\u70B9\u7ED3\u679C,\u5EFA\u8BAE\u91CD\u65B0\u8BBE\u5B9A...");
            }
            catch(AMapException e)
            {
                e.printStackTrace();
                activity.showToast(e.getErrorMessage());
            }
        } else if(msg.what == 2004)
        {
            activity.progressDialog.dismiss();
            // msg.obj must hold a String; any other type fails the cast.
            activity.showToast((String)msg.obj);
        }
    }
}
