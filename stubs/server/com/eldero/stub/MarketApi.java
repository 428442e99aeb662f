/*
 * Stub server endpoints: stocks and flights.
 */
package com.eldero.stub;

import java.io.IOException;

class MarketApi implements Api {

	@Override
	public boolean handle(Request req, Response res) throws IOException {
		return false;
	}
}
