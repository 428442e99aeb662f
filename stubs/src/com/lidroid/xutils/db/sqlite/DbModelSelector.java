/*
 * Stand-in for the xUtils library (com.lidroid.xutils), written from its callers in this project:
 * a Selector that selects the given column expressions (e.g. "MAX(topid) as topid") into a DbModel.
 */
package com.lidroid.xutils.db.sqlite;

public class DbModelSelector {

	private final Selector selector;
	private final String[] columnExpressions;

	DbModelSelector(Selector selector, String[] columnExpressions) {
		this.selector = selector;
		this.columnExpressions = columnExpressions;
	}

	public Class<?> getEntityType() {
		return selector.getEntityType();
	}

	/** The '?' parameters of the WHERE clause, in order. */
	public String[] getArgs() {
		return selector.getArgs();
	}

	@Override
	public String toString() {
		StringBuilder columns = new StringBuilder();
		for (String expression : columnExpressions) {
			if (columns.length() > 0) {
				columns.append(", ");
			}
			columns.append(expression);
		}
		return selector.toSql(columns.length() > 0 ? columns.toString() : "*");
	}
}
