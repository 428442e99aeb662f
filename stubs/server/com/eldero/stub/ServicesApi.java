/*
 * Stub server endpoints: housing fund, social security, phone directory and weather.
 */
package com.eldero.stub;

import java.io.IOException;

class ServicesApi implements Api {

	@Override
	public boolean handle(Request req, Response res) throws IOException {
		return false;
	}
}
