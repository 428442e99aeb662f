/*
 * Writes a multipart/form-data body by hand onto the connection's output stream: one text part per
 * map entry, then one octet-stream part per file, then the closing boundary. Only after that
 * stream is closed does it read the status. The write and copy helpers give every part the same
 * UTF-8 encoding and 4096-byte buffering. The finally block disconnects the connection whether
 * upload returns or throws.
 */
package com.eldero.android.platform.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

/**
 * Blocking multipart/form-data POST of form fields and files; call it from a worker thread.
 * Each file goes in a part named "file". Returns the reply body, or null for a status other
 * than 200.
 */
public class FileUploader {

	/**
	 * Opens each part and, with a trailing "--", ends the body; it must not occur inside any field
	 * value or file content, or the server would split the body there.
	 */
	private static final String BOUNDARY = "----FileUploaderBoundary7MA4YWxkTrZu0gW";

	/**
	 * Multipart headers and boundaries are separated by CRLF, not by a bare newline.
	 */
	private static final String LINE = "\r\n";

	public static String upload(File[] files, String url, Map<String, String> params) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		try {
			OutputStream out = conn.getOutputStream();
			// params is iterated directly, so it must not be null; a null value is sent as an
			// empty field.
			for (Iterator<Map.Entry<String, String>> i = params.entrySet().iterator(); i.hasNext();) {
				Map.Entry<String, String> entry = i.next();
				write(out, "--" + BOUNDARY + LINE
						+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE
						+ "Content-Type: text/plain; charset=UTF-8" + LINE + LINE
						+ (entry.getValue() == null ? "" : entry.getValue()) + LINE);
			}
			// A report may carry no attachment: the sender passes null then.
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					write(out, "--" + BOUNDARY + LINE
							+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + files[i].getName() + "\"" + LINE
							+ "Content-Type: application/octet-stream" + LINE + LINE);
					InputStream in = new FileInputStream(files[i]);
					try {
						copy(in, out);
					} finally {
						in.close();
					}
					// CRLF ends the file content so the next boundary starts on its own line.
					write(out, LINE);
				}
			}
			write(out, "--" + BOUNDARY + "--" + LINE);
			// Closing the stream finishes the request body before the status is asked for.
			out.close();
			String result = null;
			// For any other status the body is not read; IOExceptions from connecting or writing
			// reach the caller.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				InputStream in = conn.getInputStream();
				copy(in, body);
				in.close();
				result = body.toString("UTF-8");
			}
			return result;
		} finally {
			conn.disconnect();
		}
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes("UTF-8"));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
