package com.eldero.android.platform;

import android.app.Activity;

/**
 * Holds the last activity that registered itself.
 */
public class ActivityHolder {

	public static Activity instance;
}
