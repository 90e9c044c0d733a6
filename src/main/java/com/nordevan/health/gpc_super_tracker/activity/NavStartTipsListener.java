/*
 * Turns the suggestion strings returned for the start field into that field's dropdown, through
 * the activity's shared suggestionAdapter; NavStartTipsWatcher creates one instance for each
 * request.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.widget.ArrayAdapter;

import com.amap.api.search.core.Inputtips;
import com.nordevan.health.gpc_super_tracker.R;

import java.util.List;

/**
 * Receives suggestions for the start field and replaces its dropdown with a new adapter.
 */
class NavStartTipsListener implements Inputtips.InputtipsListener
{
	final NavStartTipsWatcher watcher;

	NavStartTipsListener(NavStartTipsWatcher watcher)
	{
		this.watcher = watcher;
	}
	
    public void onGetInputtips(List<String> tipsList)
    {
    	// suggestionAdapter is shared with the end field's listener, so whichever result arrives
    	// last owns the field.
    	watcher.activity.suggestionAdapter = new ArrayAdapter<String>(watcher.activity.getApplicationContext(), R.layout.item, tipsList);
    	watcher.activity.startInput.setAdapter(watcher.activity.suggestionAdapter);
    	// Tells the field's dropdown to redraw from the adapter it was just given.
    	watcher.activity.suggestionAdapter.notifyDataSetChanged();
    }
}
