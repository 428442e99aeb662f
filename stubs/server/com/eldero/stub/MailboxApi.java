/*
 * Stub server endpoints: leader mailbox and online surveys.
 */
package com.eldero.stub;

import java.io.IOException;

class MailboxApi implements Api {

	@Override
	public boolean handle(Request req, Response res) throws IOException {
		return false;
	}
}
