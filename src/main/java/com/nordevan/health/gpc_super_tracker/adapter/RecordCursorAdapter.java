/*
 * Binds database cursor rows to list items. It sets each item view's id to the row's _id and fills
 * the id, serial number, title, receive date and context text views.
 */
package com.nordevan.health.gpc_super_tracker.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;

public class RecordCursorAdapter extends SimpleCursorAdapter {
	private Context context;
	private int layout;

	public RecordCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
		this.context = context;
		this.layout = layout;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The base class first applies the from/to column mappings, so the explicit setText calls
		// below override any view that both of them touch.
		super.bindView(view, context, cursor);
		// The cursor must contain _id, serial_number, title, receive_date and context, because
		// getColumnIndex returns -1 for a missing column. Setting the view id to the record id
		// lets click handlers read the record id from the view.
		int id = cursor.getInt(cursor.getColumnIndex("_id"));
		view.setId(id);

		TextView idView = (TextView) view.findViewById(R.id.txt_record_id);
		idView.setText(String.valueOf(id));

		String serialNumber = cursor.getString(cursor.getColumnIndex("serial_number"));
		TextView snView = (TextView) view.findViewById(R.id.txt_record_sn);
		snView.setText(serialNumber);

		String title = cursor.getString(cursor.getColumnIndex("title"));
		TextView nameView = (TextView) view.findViewById(R.id.txt_record_name);
		nameView.setText(title);

		String receiveTime = cursor.getString(cursor.getColumnIndex("receive_date"));
		TextView dateView = (TextView) view.findViewById(R.id.txt_record_date);
		dateView.setText(receiveTime);

		String recordContext = cursor.getString(cursor.getColumnIndex("context"));
		TextView ctxtView = (TextView) view.findViewById(R.id.txt_record_context);
		ctxtView.setText(recordContext);
	}
}
