/*
 * Stand-in for the xUtils library (com.lidroid.xutils), written from its callers in this project:
 * a SELECT over an entity's table. Column names and ORDER BY text pass into the SQL as written, so
 * expressions such as "topid desc, oprtime" work; values are '?' parameters (see WhereBuilder).
 */
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableInfo;

public class Selector {

	private final Class<?> entityType;
	private WhereBuilder whereBuilder;
	private String orderBy;
	private int limit;
	private int offset;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String columnName, String op, Object value) {
		whereBuilder = WhereBuilder.b(columnName, op, value);
		return this;
	}

	public Selector and(String columnName, String op, Object value) {
		if (whereBuilder == null) {
			return where(columnName, op, value);
		}
		whereBuilder.and(columnName, op, value);
		return this;
	}

	public Selector orderBy(String columnName) {
		return orderBy(columnName, false);
	}

	public Selector orderBy(String columnName, boolean desc) {
		String term = desc ? columnName + " DESC" : columnName;
		orderBy = orderBy == null ? term : orderBy + ", " + term;
		return this;
	}

	public Selector limit(int limit) {
		this.limit = limit;
		return this;
	}

	public Selector offset(int offset) {
		this.offset = offset;
		return this;
	}

	public DbModelSelector select(String... columnExpressions) {
		return new DbModelSelector(this, columnExpressions);
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** The '?' parameters of the WHERE clause, in order. */
	public String[] getArgs() {
		return whereBuilder == null ? new String[0] : whereBuilder.getArgs();
	}

	String toSql(String columns) {
		StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM \"")
				.append(TableInfo.get(entityType).name).append('"');
		if (whereBuilder != null) {
			sql.append(" WHERE ").append(whereBuilder);
		}
		if (orderBy != null) {
			sql.append(" ORDER BY ").append(orderBy);
		}
		if (limit > 0 || offset > 0) {
			sql.append(" LIMIT ").append(limit > 0 ? limit : -1).append(" OFFSET ").append(offset);
		}
		return sql.toString();
	}

	@Override
	public String toString() {
		return toSql("*");
	}
}
