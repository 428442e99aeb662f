/*
 * Writes info-level Logcat messages tagged DATA or COMPARE, only while the shared static enabled
 * flag is true.
 */
package com.eldero.android.product.net;

import android.util.Log;

public class DebugLog {

	public static boolean enabled = true;

	public static void logData(String data) {
		if (enabled) {
			Log.i("DATA", data);
		}
	}

	public static void logCompare(String data) {
		if (enabled) {
			Log.i("COMPARE", data);
		}
	}
}
