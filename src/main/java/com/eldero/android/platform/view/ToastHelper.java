/*
 * Keeps one lazily created ToastHelper behind a synchronized getter and shows text as a short
 * toast in whatever context each caller passes.
 */
package com.eldero.android.platform.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts for the whole app.
 */
public class ToastHelper {

	private static ToastHelper instance;

	/**
	 * Synchronized, so threads calling at once still share one instance.
	 */
	public static synchronized ToastHelper getInstance() {
		if (instance == null) {
			instance = new ToastHelper();
		}
		return instance;
	}

	public void showToast(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
