/*
 * Both overloads show a LENGTH_SHORT toast, one from text and one from a string resource id; the
 * calling thread needs a Looper.
 */
package com.nordevan.health.gpc_super_tracker.amap;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere that has a Context.
 */
public class ToastHelper {
	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
