/*
 * Checks whether a package is installed by asking PackageManager for its info, and opens its
 * launcher intent when one exists.
 */
package com.eldero.android.platform.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Installed applications.
 */
public class PackageUtil {

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Flags 0 asks only for the basic info; NameNotFoundException is the not-installed
			// answer.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the application's launcher screen, if it has one.
	 */
	public static void launchApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			context.startActivity(intent);
		}
	}
}
