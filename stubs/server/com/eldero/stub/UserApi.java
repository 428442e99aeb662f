/*
 * Stub server endpoints: users, comments, reports and suggestions.
 */
package com.eldero.stub;

import java.io.IOException;

class UserApi implements Api {

	@Override
	public boolean handle(Request req, Response res) throws IOException {
		return false;
	}
}
