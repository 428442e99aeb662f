package com.eldero.android.platform.util.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking GET; call it from a worker thread.
 */
public class ResponseParser {

	/**
	 * Returns the reply body, or null when the request fails or the status is not 200.
	 */
	public static String request(String url) {
		String result = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				InputStream in = conn.getInputStream();
				try {
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) != -1) {
						body.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
				result = body.toString("UTF-8");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}
}
