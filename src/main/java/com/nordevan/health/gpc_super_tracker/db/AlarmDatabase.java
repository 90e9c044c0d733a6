/*
 * open must be called before queryAll, delete or insert, since each of them uses db directly;
 * close releases the helper and clears db, and open reopens it after that. Rows are never removed:
 * delete sets the flag, queryAll filters on it and insert's duplicate check ignores it.
 */
package com.nordevan.health.gpc_super_tracker.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The device alarms kept on the phone. The pop service stores each alarm it receives; the alarm
 * list shows them and deletes one on a long press. A deleted alarm stays as a marked row, so the
 * same alarm is not stored again.
 */
public class AlarmDatabase {

    private static final String TABLE = "alarm";
    /**
     * _id is included because cursor adapters require a column of that name; deleted is not read
     * back.
     */
    private static final String[] COLUMNS = { "_id", "serial_number", "title", "receive_date", "context" };

    private final Helper helper;
    /**
     * Null until open and after close; isOpen also checks that the handle has not been closed in
     * some other way.
     */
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

    /** Every alarm not deleted, newest first. */
    public Cursor queryAll() {
        return db.query(TABLE, COLUMNS, "deleted=?", new String[] { "0" }, null, null, "_id DESC");
    }

    /** Marks the alarm deleted. */
    public void delete(int id) {
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        // An id that matches no row changes nothing.
        db.update(TABLE, values, "_id=?", new String[] { String.valueOf(id) });
    }

    /**
     * Stores the alarm unless the same one (device, time and text) is stored already, deleted or
     * not; true if it was new.
     */
    public boolean insert(String serialNumber, String title, String receiveDate, String context) {
        // Matches on all three columns as text, so the same time written in a different form
        // counts as a new alarm.
        Cursor cursor = db.query(TABLE, new String[] { "_id" }, "serial_number=? AND receive_date=? AND context=?",
                new String[] { serialNumber, receiveDate, context }, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return false;
            }
        } finally {
            // Closed in finally, so the cursor is released both on the early return and on the
            // path that goes on to insert.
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
            // At version 2, a fresh install gets the full table from onCreate, while a version-1
            // file goes through onUpgrade.
            super(context, "alarm.db", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE alarm (_id INTEGER PRIMARY KEY AUTOINCREMENT, serial_number TEXT,"
                    + " title TEXT, receive_date TEXT, context TEXT, deleted INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Adds the deleted column that a version-1 table lacks, with existing rows defaulting
            // to 0 so they stay listed.
            db.execSQL("ALTER TABLE alarm ADD COLUMN deleted INTEGER NOT NULL DEFAULT 0");
        }
    }
}
