/*
 * Keeps Java-serialized objects as files in the app's cache directory, one file per name, and
 * reports the size of that directory or empties it as a whole. saveObject, readObject and exists
 * all resolve names against the directory held in dir, so a caller can check for a file with
 * exists before reading it. Neither save nor read throws: a failed save is only logged, and a
 * failed read returns null.
 */
package com.nordevan.health.gpc_super_tracker.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's data cache: the ECG and stress screens keep downloaded records in it, one file a
 * record, and the settings screen shows its size and clears it.
 */
public class CacheSizeReader {

    private final File dir;

    public CacheSizeReader(Context context) {
        dir = context.getCacheDir();
    }

    /**
     * Overwrites any file already kept under this name; data must be Serializable, or writeObject
     * fails and the failure is only printed.
     */
    public void saveObject(Object data, String name) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, name)));
            try {
                out.writeObject(data);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean exists(String name) {
        return name != null && new File(dir, name).isFile();
    }

    /**
     * Null covers a missing file, an unreadable one and a class mismatch alike; exists tells the
     * first case apart.
     */
    public Object readObject(String name) {
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, name)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Bytes held in the cache. */
    public long getCacheSize() {
        long size = 0;
        // listFiles gives null when the directory cannot be listed, which counts here as an empty
        // cache.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }

    /** Deletes every cached record. */
    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
