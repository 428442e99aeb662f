/*
 * Stand-in for the xUtils library (com.lidroid.xutils), written from its callers in this project:
 * how an entity class maps to a table. Table name from @Table(name), else the class name with '.'
 * turned into '_'. Columns: the class's non-static, non-transient fields of simple types that have
 * no @Transient, named by @Id(column) / @Column(column), else by the field name. The key is the
 * @Id field, else a field named "id" or "_id"; an int or long key is auto-increment.
 */
package com.lidroid.xutils.db.table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.content.ContentValues;
import android.database.Cursor;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

/**
 * Builds and caches, under a lock, one column list per entity class, which the other methods read.
 * createTableSql declares it, and toValues and idUnset prepare a write from it. setId stores the
 * row id the database returns, and fromCursor fills a new instance, made through its no-argument
 * constructor, from one result row.
 */
public class TableInfo {

	private static final HashMap<Class<?>, TableInfo> tables = new HashMap<Class<?>, TableInfo>();

	public final String name;
	public final List<Field> fields = new ArrayList<Field>();
	public final List<String> columns = new ArrayList<String>();
	/** Index of the key in fields/columns, or -1. */
	public final int idIndex;
	public final boolean autoIncrement;

	public static synchronized TableInfo get(Class<?> entityType) {
		TableInfo table = tables.get(entityType);
		if (table == null) {
			table = new TableInfo(entityType);
			tables.put(entityType, table);
		}
		return table;
	}

	private TableInfo(Class<?> entityType) {
		Table table = entityType.getAnnotation(Table.class);
		name = table != null && table.name().length() > 0 ? table.name() : entityType.getName().replace('.', '_');
		int id = -1;
		int defaultId = -1;
		for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
						|| field.isAnnotationPresent(Transient.class) || sqlType(field.getType()) == null) {
					continue;
				}
				field.setAccessible(true);
				String column = field.getName();
				Id idAnnotation = field.getAnnotation(Id.class);
				Column columnAnnotation = field.getAnnotation(Column.class);
				if (idAnnotation != null && idAnnotation.column().length() > 0) {
					column = idAnnotation.column();
				} else if (columnAnnotation != null && columnAnnotation.column().length() > 0) {
					column = columnAnnotation.column();
				}
				if (idAnnotation != null) {
					id = fields.size();
				} else if (defaultId < 0 && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
					defaultId = fields.size();
				}
				fields.add(field);
				columns.add(column);
			}
		}
		idIndex = id >= 0 ? id : defaultId;
		Class<?> idType = idIndex >= 0 ? fields.get(idIndex).getType() : null;
		autoIncrement = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
	}

	public String createTableSql() {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
		for (int i = 0; i < fields.size(); i++) {
			if (i > 0) {
				sql.append(", ");
			}
			sql.append('"').append(columns.get(i)).append("\" ").append(sqlType(fields.get(i).getType()));
			if (i == idIndex) {
				sql.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
		}
		return sql.append(')').toString();
	}

	public Object getId(Object entity) throws IllegalAccessException {
		return idIndex < 0 ? null : fields.get(idIndex).get(entity);
	}

	/** An auto-increment key that is still 0 or null is left out, so the database assigns it. */
	public boolean idUnset(Object entity) throws IllegalAccessException {
		Object id = getId(entity);
		return autoIncrement && (id == null || ((Number) id).longValue() == 0);
	}

	/** The values of the named columns, or of every column but the key when none is named. */
	public ContentValues toValues(Object entity, boolean withId, String... only) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (int i = 0; i < fields.size(); i++) {
			String column = columns.get(i);
			if (only != null && only.length > 0 ? !contains(only, column) : (i == idIndex && !withId)) {
				continue;
			}
			Object value = fields.get(i).get(entity);
			if (value == null) {
				values.putNull(column);
			} else if (value instanceof String) {
				values.put(column, (String) value);
			} else if (value instanceof Boolean) {
				values.put(column, (Boolean) value);
			} else if (value instanceof Float || value instanceof Double) {
				values.put(column, ((Number) value).doubleValue());
			} else {
				values.put(column, ((Number) value).longValue());
			}
		}
		return values;
	}

	public void setId(Object entity, long rowId) throws IllegalAccessException {
		Field field = fields.get(idIndex);
		Class<?> type = field.getType();
		if (type == int.class || type == Integer.class) {
			field.set(entity, (int) rowId);
		} else {
			field.set(entity, rowId);
		}
	}

	public <T> T fromCursor(Class<T> entityType, Cursor cursor) throws ReflectiveOperationException {
		java.lang.reflect.Constructor<T> constructor = entityType.getDeclaredConstructor();
		constructor.setAccessible(true);
		T entity = constructor.newInstance();
		for (int i = 0; i < fields.size(); i++) {
			int index = cursor.getColumnIndex(columns.get(i));
			if (index < 0) {
				continue;
			}
			Field field = fields.get(i);
			Class<?> type = field.getType();
			if (cursor.isNull(index)) {
				if (!type.isPrimitive()) {
					field.set(entity, null);
				}
			} else if (type == String.class) {
				field.set(entity, cursor.getString(index));
			} else if (type == int.class || type == Integer.class) {
				field.set(entity, cursor.getInt(index));
			} else if (type == long.class || type == Long.class) {
				field.set(entity, cursor.getLong(index));
			} else if (type == boolean.class || type == Boolean.class) {
				field.set(entity, cursor.getInt(index) != 0);
			} else if (type == float.class || type == Float.class) {
				field.set(entity, cursor.getFloat(index));
			} else {
				field.set(entity, cursor.getDouble(index));
			}
		}
		return entity;
	}

	/**
	 * Only String, int, long, boolean, float and double, boxed or not, get a column here; any
	 * other field type, such as java.util.Date or byte[], is silently left out of the table in
	 * this stub, unlike xUtils, which stores such fields through its column converters.
	 */
	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		return null;
	}

	private static boolean contains(String[] names, String name) {
		for (String n : names) {
			if (name.equals(n)) {
				return true;
			}
		}
		return false;
	}
}
