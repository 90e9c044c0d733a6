/*
 * Runs once the alarm device fetch has finished and fills the alarm list. If the activity's
 * mobileDevices field was set, it opens the local database, queries all records into the
 * activity's cursor and binds them to the list through a RecordCursorAdapter. If it is null, it
 * reports a connection error instead. Either way the progress dialog is dismissed and a toast is
 * shown.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.adapter.RecordCursorAdapter;

class AlarmListHandler implements Handler.Callback {
    final AlarmlistActivity activity;

    AlarmListHandler(AlarmlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The check only tests that the fetch returned something; the rows shown come from the
        // local database cursor, not from mobileDevices itself.
        if (null != activity.mobileDevices) {
            activity.database.open();
            activity.cursor = activity.database.queryAll();
            ListView listView = (ListView) activity.findViewById(android.R.id.list);
            View empty = activity.findViewById(R.id.employeList_Empty);
            listView.setEmptyView(empty);

            activity.registerForContextMenu(listView);

            RecordCursorAdapter adapter = new RecordCursorAdapter(activity,
                    R.layout.alarmlist_item_view, activity.cursor, activity.columns, activity.viewIds);
            // 填充数据到视图中
            activity.setListAdapter(adapter);
            activity.progressDialog.dismiss();
            String infoText = activity.getResources().getString(R.string.load_complete);
            activity.showToast(infoText);
        } else {
            Log.i(AlarmlistActivity.TAG, "Alarm List is null!");
            activity.progressDialog.dismiss();
            activity.showToast(activity.getResources().getString(R.string.internet_connection_error));
        }

        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called after this one.
        return true;
    }

}
