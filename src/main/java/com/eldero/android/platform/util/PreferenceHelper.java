/*
 * Reads and writes boolean and int values by key in one SharedPreferences file opened in private
 * mode, committing each write on its own.
 */
package com.eldero.android.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One private SharedPreferences file.
 */
public class PreferenceHelper {

	private final SharedPreferences preferences;

	public PreferenceHelper(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		// commit writes synchronously on the calling thread, and its success flag is dropped.
		preferences.edit().putBoolean(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}
}
