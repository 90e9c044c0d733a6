/*
 * Builds a row of NumberPicker wheels for a date, optionally with a time, and formats the chosen
 * values as one string. The wheels go into one horizontal LinearLayout in year-to-second order,
 * each taking an equal share of the width. The caller shows getView() and reads getTime() when
 * done. Year and month changes rerun updateDayRange, so the day wheel never offers a day the month
 * lacks.
 */
package com.nordevan.health.gpc_super_tracker.view.date;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * A wheel time picker: year, month and day wheels, plus hour, minute and second wheels when made
 * with hasTime. It starts at the current time; getTime() gives "yyyy-MM-dd HH:mm:ss".
 */
public class WheelMain {

	private final LinearLayout view;
	private final NumberPicker year, month, day, hour, minute, second;

	public WheelMain(Activity activity, boolean hasTime) {
		view = new LinearLayout(activity);
		view.setOrientation(LinearLayout.HORIZONTAL);
		Calendar now = Calendar.getInstance();
		year = addWheel(activity, 1970, 2100, now.get(Calendar.YEAR), true);
		// Calendar months run 0 to 11 while the wheel shows 1 to 12, hence the +1 here and the -1
		// in updateDayRange.
		month = addWheel(activity, 1, 12, now.get(Calendar.MONTH) + 1, true);
		day = addWheel(activity, 1, 31, now.get(Calendar.DAY_OF_MONTH), true);
		// The time wheels always exist but are laid out only with hasTime; without it they stay at
		// 0, so getTime ends in 00:00:00.
		hour = addWheel(activity, 0, 23, hasTime ? now.get(Calendar.HOUR_OF_DAY) : 0, hasTime);
		minute = addWheel(activity, 0, 59, hasTime ? now.get(Calendar.MINUTE) : 0, hasTime);
		second = addWheel(activity, 0, 59, hasTime ? now.get(Calendar.SECOND) : 0, hasTime);
		NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDayRange();
			}
		};
		year.setOnValueChangedListener(dayRange);
		month.setOnValueChangedListener(dayRange);
		updateDayRange();
	}

	private NumberPicker addWheel(Activity activity, int min, int max, int value, boolean shown) {
		NumberPicker wheel = new NumberPicker(activity);
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		wheel.setValue(value);
		if (shown) {
			view.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		return wheel;
	}

	/** Keeps the day wheel within the chosen month's length. */
	private void updateDayRange() {
		Calendar calendar = Calendar.getInstance();
		// clear drops the current time fields, so only the set year and month decide the result: a
		// leap-year February gives 29 and April gives 30, and NumberPicker pulls a chosen day of
		// 31 down to the new maximum.
		calendar.clear();
		calendar.set(year.getValue(), month.getValue() - 1, 1);
		day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	public View getView() {
		return view;
	}

	public String getTime() {
		return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year.getValue(), month.getValue(),
				day.getValue(), hour.getValue(), minute.getValue(), second.getValue());
	}
}
