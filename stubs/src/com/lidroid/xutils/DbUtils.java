/*
 * Stand-in for the xUtils library (com.lidroid.xutils), written from its callers in this project:
 * a small ORM over android.database.sqlite. One instance per database file; an entity's table
 * (see db.table.TableInfo) is created on first use; values always go in as parameters. Errors come
 * out as the checked DbException.
 */
package com.lidroid.xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.db.table.TableInfo;
import com.lidroid.xutils.exception.DbException;

public class DbUtils {

	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private static final String TAG = "DbUtils";
	private static final HashMap<String, DbUtils> instances = new HashMap<String, DbUtils>();

	private final SQLiteDatabase database;
	private final HashSet<String> createdTables = new HashSet<String>();
	private boolean debug;
	private boolean allowTransaction;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
		String path = context.getDatabasePath(dbName).getAbsolutePath();
		DbUtils db = instances.get(path);
		if (db == null || !db.database.isOpen()) {
			db = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
			instances.put(path, db);
		}
		int oldVersion = db.database.getVersion();
		if (oldVersion != dbVersion) {
			// Without a listener, this stub only records the new version and keeps the old tables,
			// whereas xUtils drops the database's tables when the version changes and no listener
			// is given; a new file, at version 0, calls nothing in either.
			if (oldVersion != 0 && listener != null) {
				listener.onUpgrade(db, oldVersion, dbVersion);
			}
			db.database.setVersion(dbVersion);
		}
		return db;
	}

	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	/** Inserts the entity, or replaces the row with its key. */
	public void saveOrUpdate(Object entity) throws DbException {
		// This stub always does a REPLACE INTO, whereas xUtils runs an UPDATE when an
		// auto-increment key is already set and inserts only otherwise.
		store(entity, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void saveOrUpdateAll(List<?> entities) throws DbException {
		storeAll(entities, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** REPLACE INTO: a row with the same key is replaced. */
	public void replace(Object entity) throws DbException {
		store(entity, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** INSERT: fails on a row with the same key. */
	public void save(Object entity) throws DbException {
		store(entity, SQLiteDatabase.CONFLICT_ABORT);
	}

	public void saveAll(List<?> entities) throws DbException {
		storeAll(entities, SQLiteDatabase.CONFLICT_ABORT);
	}

	public void deleteById(Class<?> entityType, Object idValue) throws DbException {
		TableInfo table = table(entityType);
		write("DELETE FROM \"" + table.name + "\" WHERE \"" + idColumn(table) + "\" = ?",
				new Object[] { String.valueOf(idValue) });
	}

	public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		TableInfo table = table(entityType);
		write("DELETE FROM \"" + table.name + "\" WHERE " + whereBuilder, whereBuilder.getArgs());
	}

	public void deleteAll(Class<?> entityType) throws DbException {
		write("DELETE FROM \"" + table(entityType).name + "\"", new Object[0]);
	}

	/** Updates the named columns (all but the key when none is named) of the row with the entity's key. */
	public void update(Object entity, String... updateColumnNames) throws DbException {
		TableInfo table = table(entity.getClass());
		try {
			update(table, entity, "\"" + idColumn(table) + "\" = ?",
					new String[] { String.valueOf(table.getId(entity)) }, updateColumnNames);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
		update(table(entity.getClass()), entity, whereBuilder.toString(), whereBuilder.getArgs(), updateColumnNames);
	}

	public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
		TableInfo table = table(entityType);
		List<T> list = query(entityType, "SELECT * FROM \"" + table.name + "\" WHERE \"" + idColumn(table)
				+ "\" = ? LIMIT 1", new String[] { String.valueOf(idValue) });
		return list.isEmpty() ? null : list.get(0);
	}

	@SuppressWarnings("unchecked")
	public <T> T findFirst(Selector selector) throws DbException {
		List<T> list = (List<T>) findAll(selector);
		return list.isEmpty() ? null : list.get(0);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		Class<T> entityType = (Class<T>) selector.getEntityType();
		table(entityType);
		return query(entityType, selector.toString(), selector.getArgs());
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return query(entityType, "SELECT * FROM \"" + table(entityType).name + "\"", new String[0]);
	}

	public DbModel findDbModelFirst(DbModelSelector selector) throws DbException {
		table(selector.getEntityType());
		String sql = selector.toString();
		debugSql(sql);
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, selector.getArgs());
			if (!cursor.moveToFirst()) {
				return null;
			}
			DbModel model = new DbModel();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				model.add(cursor.getColumnName(i), cursor.getString(i));
			}
			return model;
		} catch (RuntimeException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private synchronized TableInfo table(Class<?> entityType) throws DbException {
		TableInfo table = TableInfo.get(entityType);
		if (!createdTables.contains(table.name)) {
			String sql = table.createTableSql();
			debugSql(sql);
			try {
				database.execSQL(sql);
			} catch (RuntimeException e) {
				throw new DbException(e);
			}
			createdTables.add(table.name);
		}
		return table;
	}

	private static String idColumn(TableInfo table) throws DbException {
		if (table.idIndex < 0) {
			throw new DbException("table " + table.name + " has no id");
		}
		return table.columns.get(table.idIndex);
	}

	private void store(Object entity, int conflict) throws DbException {
		List<Object> one = new ArrayList<Object>();
		one.add(entity);
		storeAll(one, conflict);
	}

	private void storeAll(List<?> entities, int conflict) throws DbException {
		beginTransaction();
		try {
			for (Object entity : entities) {
				TableInfo table = table(entity.getClass());
				boolean idUnset = table.idUnset(entity);
				debugSql((conflict == SQLiteDatabase.CONFLICT_REPLACE ? "REPLACE INTO " : "INSERT INTO ") + table.name);
				long rowId = database.insertWithOnConflict(table.name, null, table.toValues(entity, !idUnset), conflict);
				if (idUnset && rowId != -1) {
					table.setId(entity, rowId);
				}
			}
			setTransactionSuccessful();
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		} catch (RuntimeException e) {
			throw new DbException(e);
		} finally {
			endTransaction();
		}
	}

	private void update(TableInfo table, Object entity, String where, String[] args, String[] columns) throws DbException {
		debugSql("UPDATE " + table.name + " WHERE " + where);
		beginTransaction();
		try {
			database.update(table.name, table.toValues(entity, false, columns), where, args);
			setTransactionSuccessful();
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		} catch (RuntimeException e) {
			throw new DbException(e);
		} finally {
			endTransaction();
		}
	}

	private void write(String sql, Object[] args) throws DbException {
		debugSql(sql);
		beginTransaction();
		try {
			database.execSQL(sql, args);
			setTransactionSuccessful();
		} catch (RuntimeException e) {
			throw new DbException(e);
		} finally {
			endTransaction();
		}
	}

	private <T> List<T> query(Class<T> entityType, String sql, String[] args) throws DbException {
		TableInfo table = TableInfo.get(entityType);
		debugSql(sql);
		ArrayList<T> list = new ArrayList<T>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, args);
			while (cursor.moveToNext()) {
				list.add(table.fromCursor(entityType, cursor));
			}
		} catch (ReflectiveOperationException e) {
			throw new DbException(e);
		} catch (RuntimeException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	private void beginTransaction() {
		if (allowTransaction) {
			database.beginTransaction();
		}
	}

	private void setTransactionSuccessful() {
		if (allowTransaction) {
			database.setTransactionSuccessful();
		}
	}

	private void endTransaction() {
		if (allowTransaction) {
			database.endTransaction();
		}
	}

	private void debugSql(String sql) {
		if (debug) {
			Log.d(TAG, sql);
		}
	}
}
