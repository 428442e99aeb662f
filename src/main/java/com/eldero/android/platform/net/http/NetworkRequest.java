package com.eldero.android.platform.net.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * One HTTP request on its own thread. The reply reaches the RequestCallback on the main thread:
 * onSuccess with the body under NetConstants.RESULT_KEY, or onFail with BAD_NET (no connection),
 * SERVER_ERROR (status other than 200) or NO_MORE (empty body) under the same key. The request
 * code is handed back unchanged.
 */
public class NetworkRequest extends Thread implements Handler.Callback {

	private static final int SUCCESS = 1;

	private static final int FAIL = 2;

	private static final int TIMEOUT = 15000;

	private final String url;

	/** Form fields of a POST; null for a GET. */
	private final Map<String, String> params;

	private final int code;

	private final RequestCallback callback;

	private NetworkRequest(String url, Map<String, String> params, int code, RequestCallback callback) {
		this.url = url;
		this.params = params;
		this.code = code;
		this.callback = callback;
	}

	/** GET url. */
	public static void request(String url, int code, RequestCallback callback) {
		new NetworkRequest(url, null, code, callback).start();
	}

	/** POST params to url as a UTF-8 form. */
	public static void post(String url, Map<String, String> params, int code, RequestCallback callback) {
		new NetworkRequest(url, params, code, callback).start();
	}

	@Override
	public void run() {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(toAscii(url)).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (params != null) {
				byte[] form = encodeForm(params).getBytes("UTF-8");
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form);
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				msg.what = FAIL;
				bundle.putString(NetConstants.RESULT_KEY, NetConstants.SERVER_ERROR);
			} else {
				String body = readBody(conn.getInputStream());
				if (body.length() == 0) {
					msg.what = FAIL;
					bundle.putString(NetConstants.RESULT_KEY, NetConstants.NO_MORE);
				} else {
					msg.what = SUCCESS;
					bundle.putString(NetConstants.RESULT_KEY, body);
				}
			}
			conn.disconnect();
		} catch (IOException e) {
			msg.what = FAIL;
			bundle.putString(NetConstants.RESULT_KEY, NetConstants.BAD_NET);
		}
		msg.setData(bundle);
		new Handler(Looper.getMainLooper(), this).sendMessage(msg);
	}

	/** Runs on the main thread. */
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == SUCCESS) {
			callback.onSuccess(msg.getData(), code);
		} else {
			callback.onFail(msg.getData(), code);
		}
		return true;
	}

	private static String encodeForm(Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Iterator<Map.Entry<String, String>> i = params.entrySet().iterator(); i.hasNext();) {
			Map.Entry<String, String> entry = i.next();
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
			if (entry.getValue() != null) {
				form.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		return form.toString();
	}

	private static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}

	/**
	 * Percent-encodes spaces, control and non-ASCII characters as UTF-8, as the device's
	 * HttpURLConnection does; the callers put raw text (keywords, names) into their URLs.
	 */
	private static String toAscii(String url) throws IOException {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c > ' ' && c < 0x7f) {
				out.append(c);
			} else {
				int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
				byte[] bytes = url.substring(i, end).getBytes("UTF-8");
				for (int j = 0; j < bytes.length; j++) {
					out.append('%').append(String.format("%02X", bytes[j] & 0xff));
				}
				i = end - 1;
			}
		}
		return out.toString();
	}
}
