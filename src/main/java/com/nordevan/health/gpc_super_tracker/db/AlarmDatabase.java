package com.nordevan.health.gpc_super_tracker.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The device alarms kept on the phone. The pop service stores each alarm it receives; the alarm
 * list shows them and deletes one on a long press.
 */
public class AlarmDatabase {

    private static final String TABLE = "alarm";
    private static final String[] COLUMNS = { "_id", "serial_number", "title", "receive_date", "context" };

    private final Helper helper;
    private SQLiteDatabase db;

    public AlarmDatabase(Context context) {
        // An activity may create it before it is attached: the helper reaches the context only on open.
        helper = new Helper(context);
    }

    public boolean isOpen() {
        return db != null && db.isOpen();
    }

    public void open() {
        if (!isOpen()) {
            db = helper.getWritableDatabase();
        }
    }

    public void close() {
        if (db != null) {
            helper.close();
            db = null;
        }
    }

    /** Every alarm, newest first. */
    public Cursor queryAll() {
        return db.query(TABLE, COLUMNS, null, null, null, null, "_id DESC");
    }

    public void delete(int id) {
        db.delete(TABLE, "_id=?", new String[] { String.valueOf(id) });
    }

    /** Stores the alarm unless the same one (device, time and text) is stored already; true if it was new. */
    public boolean insert(String serialNumber, String title, String receiveDate, String context) {
        Cursor cursor = db.query(TABLE, new String[] { "_id" }, "serial_number=? AND receive_date=? AND context=?",
                new String[] { serialNumber, receiveDate, context }, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return false;
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("serial_number", serialNumber);
        values.put("title", title);
        values.put("receive_date", receiveDate);
        values.put("context", context);
        db.insert(TABLE, null, values);
        return true;
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, "alarm.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE alarm (_id INTEGER PRIMARY KEY AUTOINCREMENT, serial_number TEXT,"
                    + " title TEXT, receive_date TEXT, context TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
