/*
 * Part of the stub server, a stand-in for the portal and the third-party APIs the app calls: the
 * reply an Api fills in (status 200 and JSON unless it says otherwise), written as UTF-8.
 */
package com.eldero.stub;

import java.nio.charset.StandardCharsets;

public class Response {
	public int status = 200;
	String contentType = "application/json;charset=UTF-8";
	byte[] body = new byte[0];

	/** A JSON reply: a JSONObject, a JSONArray or text already in JSON. */
	public void json(Object json) {
		contentType = "application/json;charset=UTF-8";
		body = String.valueOf(json).getBytes(StandardCharsets.UTF_8);
	}

	public void text(String text) {
		contentType = "text/plain;charset=UTF-8";
		body = text.getBytes(StandardCharsets.UTF_8);
	}

	public void bytes(String contentType, byte[] data) {
		this.contentType = contentType;
		body = data;
	}
}
