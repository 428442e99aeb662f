package com.eldero.android.platform.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Click helpers: drops a second tap within half a second, hides the keyboard before a screen
 * closes, and sizes down picked pictures for preview.
 */
public class ClickUtils {

	private static long lastClickTime;

	/**
	 * True when the previous accepted tap was less than 500 ms ago.
	 */
	public static synchronized boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < 500) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	public void hideKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager manager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * Options that decode the picture at path with neither side above 800 pixels.
	 */
	public static BitmapFactory.Options getBitmapOptions(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / sampleSize > 800 || options.outHeight / sampleSize > 800) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return options;
	}
}
