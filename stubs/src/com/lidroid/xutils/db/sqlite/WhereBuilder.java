/*
 * Stand-in for the xUtils library (com.lidroid.xutils), written from its callers in this project:
 * a WHERE clause built from (column, operator, value) terms. Column names and operators pass into
 * the SQL as written; every value is a '?' parameter ("in" takes an int[], an array or a List;
 * a null value with "=" or "!=" becomes IS NULL / IS NOT NULL).
 */
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class WhereBuilder {

	private final StringBuilder sql = new StringBuilder();
	private final ArrayList<String> args = new ArrayList<String>();

	public static WhereBuilder b(String columnName, String op, Object value) {
		return new WhereBuilder().append(null, columnName, op, value);
	}

	public WhereBuilder and(String columnName, String op, Object value) {
		return append("AND", columnName, op, value);
	}

	private WhereBuilder append(String join, String columnName, String op, Object value) {
		if (join != null && sql.length() > 0) {
			sql.append(' ').append(join).append(' ');
		}
		sql.append(columnName).append(' ');
		String trimmed = op.trim();
		if (value == null && ("=".equals(trimmed) || "!=".equals(trimmed) || "<>".equals(trimmed))) {
			sql.append("=".equals(trimmed) ? "IS NULL" : "IS NOT NULL");
		} else if ("in".equalsIgnoreCase(trimmed) || "not in".equalsIgnoreCase(trimmed)) {
			sql.append(trimmed).append(" (");
			Object[] items = value instanceof Iterable ? toArray((Iterable<?>) value) : toArray(value);
			for (int i = 0; i < items.length; i++) {
				sql.append(i > 0 ? ",?" : "?");
				args.add(toArg(items[i]));
			}
			sql.append(')');
		} else {
			sql.append(trimmed).append(" ?");
			args.add(toArg(value));
		}
		return this;
	}

	private static Object[] toArray(Iterable<?> values) {
		ArrayList<Object> list = new ArrayList<Object>();
		for (Object value : values) {
			list.add(value);
		}
		return list.toArray();
	}

	private static Object[] toArray(Object array) {
		Object[] items = new Object[Array.getLength(array)];
		for (int i = 0; i < items.length; i++) {
			items[i] = Array.get(array, i);
		}
		return items;
	}

	private static String toArg(Object value) {
		if (value instanceof Boolean) {
			return ((Boolean) value) ? "1" : "0";
		}
		return String.valueOf(value);
	}

	/** The '?' parameters, in order. */
	public String[] getArgs() {
		return args.toArray(new String[args.size()]);
	}

	@Override
	public String toString() {
		return sql.toString();
	}
}
