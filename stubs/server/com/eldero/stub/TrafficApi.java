/*
 * Stub server endpoints: route map, location conversion and vehicle violations.
 */
package com.eldero.stub;

import java.io.IOException;

class TrafficApi implements Api {

	@Override
	public boolean handle(Request req, Response res) throws IOException {
		return false;
	}
}
