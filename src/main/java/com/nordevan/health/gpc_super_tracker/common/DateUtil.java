/*
 * Every method builds its own SimpleDateFormat in Locale.US, because that class is not thread-safe
 * and a fixed locale keeps the output ASCII. Input that can't be parsed is passed through
 * unchanged instead of failing.
 */
package com.nordevan.health.gpc_super_tracker.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as the screens show them ("yyyy-MM-dd HH:mm:ss"). */
public class DateUtil {
	public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static Date now() {
		return new Date();
	}

	public static String nowString() {
		return new SimpleDateFormat(PATTERN, Locale.US).format(now());
	}

	/** A server date ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-ddTHH:mm:ss") as shown. */
	public static String format(String date) {
		Date d = parse(date);
		return d == null ? (date == null ? "" : date) : new SimpleDateFormat(PATTERN, Locale.US).format(d);
	}

	/** Like format, but a date of yesterday is shown as "Yesterday HH:mm:ss". */
	public static String yesterdayString(String date) {
		Date d = parse(date);
		if (d == null) {
			return format(date);
		}
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_YEAR, -1);
		String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
		String text = new SimpleDateFormat(PATTERN, Locale.US).format(d);
		// Compares the yyyy-MM-dd prefix with the day before now; substring(10) keeps the space
		// and the time, giving for example "Yesterday 08:30:00".
		return text.startsWith(yesterday) ? "Yesterday" + text.substring(10) : text;
	}

	private static Date parse(String date) {
		if (date == null) {
			return null;
		}
		try {
			// Replacing 'T' lets the T-separated server form parse; parse(String) ignores trailing
			// text such as fractional seconds.
			return new SimpleDateFormat(PATTERN, Locale.US).parse(date.replace('T', ' '));
		} catch (ParseException e) {
			return null;
		}
	}
}
