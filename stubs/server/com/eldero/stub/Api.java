/*
 * Part of the stub server, a stand-in for the portal and the third-party APIs the app calls: one
 * area's routes. handle answers and returns true when the request is one of its URLs.
 */
package com.eldero.stub;

import java.io.IOException;

public interface Api {
	boolean handle(Request req, Response res) throws IOException;
}
