/*
 * Stub server endpoints: channels, columns, news lists, articles, photos, search, favourites, subscriptions and the microblog.
 */
package com.eldero.stub;

import java.io.IOException;

class ContentApi implements Api {

	@Override
	public boolean handle(Request req, Response res) throws IOException {
		return false;
	}
}
