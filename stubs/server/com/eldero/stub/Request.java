/*
 * Part of the stub server, a stand-in for the portal and the third-party APIs the app calls: one
 * request, with its query and body parameters decoded as UTF-8 (GET, POST
 * x-www-form-urlencoded, and the text parts of multipart/form-data; file parts stay in body).
 */
package com.eldero.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
	/** Host name without the port, e.g. "v.juhe.cn". */
	public final String host;
	public final String method;
	/** Path without the query, e.g. "/weather/index". */
	public final String path;
	/** Query and body parameters together; a body value wins over a query value of the same name. */
	public final Map<String, String> params = new LinkedHashMap<String, String>();
	public final byte[] body;
	final HttpExchange exchange;

	Request(HttpExchange exchange) throws IOException {
		this.exchange = exchange;
		String hostHeader = exchange.getRequestHeaders().getFirst("Host");
		if (hostHeader == null) {
			hostHeader = "127.0.0.1";
		}
		int colon = hostHeader.lastIndexOf(':');
		host = (colon > 0 ? hostHeader.substring(0, colon) : hostHeader).toLowerCase();
		method = exchange.getRequestMethod();
		path = exchange.getRequestURI().getPath() == null ? "/" : exchange.getRequestURI().getPath();
		parseForm(exchange.getRequestURI().getRawQuery());
		body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
			parseMultipart(type);
		} else if (body.length > 0 && (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded"))) {
			parseForm(new String(body, StandardCharsets.UTF_8));
		}
	}

	public String param(String name) {
		return params.get(name);
	}

	public String param(String name, String defaultValue) {
		String value = params.get(name);
		return value == null || value.length() == 0 ? defaultValue : value;
	}

	public int intParam(String name, int defaultValue) {
		try {
			return Integer.parseInt(param(name, "").trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public String header(String name) {
		return exchange.getRequestHeaders().getFirst(name);
	}

	private void parseForm(String form) {
		if (form == null) {
			return;
		}
		for (String pair : form.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq));
			params.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	private void parseMultipart(String type) {
		int at = type.indexOf("boundary=");
		if (at < 0) {
			return;
		}
		String boundary = type.substring(at + 9).replace("\"", "");
		int semi = boundary.indexOf(';');
		if (semi >= 0) {
			boundary = boundary.substring(0, semi);
		}
		// ISO-8859-1 maps bytes to chars one to one, so offsets stay byte offsets.
		String raw = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + boundary.trim();
		int start = raw.indexOf(delimiter);
		while (start >= 0) {
			int partStart = start + delimiter.length();
			if (raw.startsWith("--", partStart)) {
				break;
			}
			int next = raw.indexOf(delimiter, partStart);
			if (next < 0) {
				break;
			}
			int headerEnd = raw.indexOf("\r\n\r\n", partStart);
			if (headerEnd > 0 && headerEnd < next) {
				String headers = raw.substring(partStart, headerEnd);
				int dataEnd = next - 2 >= headerEnd + 4 ? next - 2 : next;// drop the CRLF before the delimiter
				byte[] data = new byte[dataEnd - headerEnd - 4];
				System.arraycopy(body, headerEnd + 4, data, 0, data.length);
				String name = attribute(headers, "name");
				if (name != null && attribute(headers, "filename") == null) {
					params.put(name, new String(data, StandardCharsets.UTF_8));
				}
			}
			start = next;
		}
	}

	private static String attribute(String headers, String key) {
		int at = headers.indexOf(" " + key + "=\"");
		if (at < 0) {
			at = headers.indexOf(";" + key + "=\"");
		}
		if (at < 0) {
			return null;
		}
		int from = at + key.length() + 3;
		int to = headers.indexOf('"', from);
		return to < 0 ? null : new String(headers.substring(from, to).getBytes(StandardCharsets.ISO_8859_1),
				StandardCharsets.UTF_8);
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
