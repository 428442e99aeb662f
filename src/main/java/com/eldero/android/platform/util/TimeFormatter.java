package com.eldero.android.platform.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a time in milliseconds as "yyyy-MM-dd HH:mm".
 */
public class TimeFormatter {

	public static String format(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
	}
}
