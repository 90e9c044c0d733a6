/*
 * Builds a WheelMain on a bare Robolectric activity and checks two things. First, its initial text
 * is the current time within a minute. Second, after its six NumberPicker children are set
 * directly, getTime formats them as year, month, day, hour, minute and second.
 */
package com.nordevan.health.gpc_super_tracker.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.nordevan.health.gpc_super_tracker.view.date.WheelMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the wheel time picker starts at now and gives the picked time as "yyyy-MM-dd HH:mm:ss". */
@RunWith(RobolectricTestRunner.class)
public class WheelMainTest {

	@Test
	public void givesThePickedDateAndTime() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WheelMain wheel = new WheelMain(activity, true);
		// Parsing with the same pattern fails the test with ParseException if getTime's text does
		// not match it.
		Date shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(wheel.getTime());
		assertTrue(Math.abs(shown.getTime() - System.currentTimeMillis()) < 60000);

		ViewGroup wheels = (ViewGroup) wheel.getView();
		// Children are set in order: year, month, day, hour, minute, second. Month 2 must come
		// back as 02, so the month picker counts from 1. Minute 5 and second 9 must be zero-padded
		// to 05 and 09.
		assertEquals(6, wheels.getChildCount());
		int[] picked = { 2024, 2, 29, 13, 5, 9 };
		for (int i = 0; i < picked.length; i++) {
			((NumberPicker) wheels.getChildAt(i)).setValue(picked[i]);
		}
		assertEquals("2024-02-29 13:05:09", wheel.getTime());
	}
}
