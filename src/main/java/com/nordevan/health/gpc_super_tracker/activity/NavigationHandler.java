/*
 * Every message first closes the progress dialog, so even a code with no branch here clears the
 * spinner. The search tasks fill the result fields on the activity before they post, and the
 * branches read them from there.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.poisearch.PoiItem;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.amap.MapHelper;
import com.nordevan.health.gpc_super_tracker.amap.PoiResultDialog;
import com.nordevan.health.gpc_super_tracker.amap.PoiSelectListener;
import com.nordevan.health.gpc_super_tracker.amap.ToastHelper;

import java.util.List;

/**
 * Results of the route screen's searches: 2000/2001 offer the start/end POIs to pick from, 2002
 * draws the first route, 2004 shows the error text.
 */
class NavigationHandler extends Handler {
	final GaoDeNavigationActivity activity;

	NavigationHandler(GaoDeNavigationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows a picker over the POIs with listener receiving the choice; when the list is null or
	 * empty, it shows the none text as a toast instead.
	 */
	private void offer(List<PoiItem> items, String title, PoiSelectListener listener,
			String none) {
		if (items != null && items.size() > 0) {
			PoiResultDialog dialog = new PoiResultDialog(activity, items);
			dialog.setTitle(title);
			dialog.setPoiSelectListener(listener);
			dialog.show();
		} else {
			ToastHelper.show(activity, none);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		try {
			if (msg.what == 2000) {
				offer(activity.startPoiResult.getPage(1), "您要找的起点是:",
						new PoiFromSelectListener(this), "无搜索起点结果,建议重新设定...");
			} else if (msg.what == 2001) {
				offer(activity.endPoiResult.getPage(1), "您要找的终点是:",
						new PoiToSelectListener(this), "无搜索终点结果,建议重新设定...");
			} else if (msg.what == 2002) {
				// Only the first route found is used, and the old helper's line and markers are
				// removed before the new helper replaces it, so two routes are never drawn
				// together.
				activity.route = activity.routes.get(0);
				if (activity.mapHelper != null) {
					activity.mapHelper.removeFromMap();
				}
				activity.mapHelper = new MapHelper(activity, activity.aMap, activity.route);
				activity.mapHelper.addToMap();
				// A new MapHelper starts before step 0, so previous-step is shown disabled and
				// next-step enabled.
				activity.previousStepButton.setBackgroundResource(R.drawable.prev_disable);
				activity.nextStepButton.setBackgroundResource(R.drawable.btn_route_next);
			} else if (msg.what == 2004) {
				ToastHelper.show(activity, (String) msg.obj);
			}
		} catch (AMapException e) {
			// An AMapException thrown in any branch ends as a toast with its error message.
			ToastHelper.show(activity, e.getErrorMessage());
		}
	}
}
