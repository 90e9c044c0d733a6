/*
 * The rows list the POI titles in the same order as items, so a row position indexes items
 * directly; a listener set before show receives the picked PoiItem.
 */
package com.nordevan.health.gpc_super_tracker.amap;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.amap.api.search.poisearch.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists POI titles; a tap hands the POI to the listener and closes the dialog.
 */
public class PoiResultDialog extends Dialog implements AdapterView.OnItemClickListener {
	private final List<PoiItem> items;
	private PoiSelectListener listener;

	public PoiResultDialog(Context context, List<PoiItem> items) {
		super(context);
		this.items = items;
		List<String> titles = new ArrayList<String>();
		// Titles are read once, at construction.
		for (PoiItem item : items) {
			titles.add(item.getTitle());
		}
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	public void setPoiSelectListener(PoiSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Dismissed before the listener runs, so anything the listener opens appears after this
		// dialog has closed; with no listener, a tap only closes it.
		dismiss();
		if (listener != null) {
			listener.onPoiSelected(this, items.get(position));
		}
	}
}
