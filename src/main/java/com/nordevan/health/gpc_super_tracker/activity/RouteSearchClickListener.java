/*
 * Search button handler for the navigation screen. It rejects the search with a toast when either
 * input is blank after trimming. Otherwise it stores both trimmed texts, hides the search layout,
 * shows the result layout and starts the start-point search.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.text.TextUtils;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.amap.ToastHelper;

class RouteSearchClickListener implements View.OnClickListener {
    final GaoDeNavigationActivity activity;

    RouteSearchClickListener(GaoDeNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 开始计算，首先判断输入框是否为空
        if (TextUtils.isEmpty(activity.endInput.getText().toString().trim())
                || TextUtils.isEmpty(activity.startInput.getText().toString().trim())) {
            ToastHelper.show(activity, R.string.error_empty_input);
            return;
        }
        // Both texts are stored trimmed, as the emptiness check above tests them.
        activity.startText = activity.startInput.getText().toString().trim();
        activity.endText = activity.endInput.getText().toString().trim();
        activity.searchLayout.setVisibility(View.GONE);
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.searchStartPoint();
    }
}
