/*
 * Handles the map activity's popup menu buttons. Two request track data with "SheFang" or
 * "CheFang", and the latter also refreshes the map. One flips the map type and one starts the
 * refresh timer. Every click, including unknown ids, then dismisses the popup.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

class MapMenuClickListener implements View.OnClickListener {
    final GaodeMapActivity activity;

    MapMenuClickListener(final GaodeMapActivity activity) {
        this.activity = activity;
    }

    private void toggleMapType() {
        // A current type of 2 becomes 1, and any other value becomes 2.
        if (this.activity.aMap.getMapType() == 2) {
            activity.aMap.setMapType(1);
        } else {
            activity.aMap.setMapType(2);
        }
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {
            case R.id.btnSHeFang:

                activity.requestTrackData("SheFang");
                break;
            case R.id.btnCheFang:

                activity.requestTrackData("CheFang");

                activity.refreshMap();

                break;

            case R.id.btnMapType:
                this.toggleMapType();
                break;
            case R.id.btnRefresh:
                activity.startRefreshTimer();
                break;
            default:
                break;
        }
        activity.mapTypePopup.dismiss();

    }
}
