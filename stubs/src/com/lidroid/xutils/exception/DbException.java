/*
 * Stand-in for the xUtils library (com.lidroid.xutils), written from its callers in this project:
 * the checked exception that every DbUtils call throws on a database error.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

	private static final long serialVersionUID = 1L;

	public DbException(String message) {
		super(message);
	}

	public DbException(Throwable cause) {
		super(cause);
	}
}
