/*
 * Stub server endpoints: splash, update, feedback and push.
 */
package com.eldero.stub;

import java.io.IOException;

class StartApi implements Api {

	@Override
	public boolean handle(Request req, Response res) throws IOException {
		return false;
	}
}
