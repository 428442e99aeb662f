/*
 * Stand-in for the xUtils library (com.lidroid.xutils), written from its callers in this project:
 * one result row of a DbModelSelector, read by column name or alias.
 */
package com.lidroid.xutils.db.table;

import java.util.HashMap;

public class DbModel {

	private final HashMap<String, String> values = new HashMap<String, String>();

	public void add(String columnName, String value) {
		values.put(columnName, value);
	}

	/** A NULL value reads as 0, as Cursor.getInt does. */
	public int getInt(String columnName) {
		String value = values.get(columnName);
		return value == null ? 0 : Integer.parseInt(value);
	}
}
