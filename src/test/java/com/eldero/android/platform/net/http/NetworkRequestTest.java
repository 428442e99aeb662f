/*
 * Runs NetworkRequest against a local JDK HttpServer, started before each test and stopped after
 * it. The shared callback turns whatever it receives into one outcome string, and await waits for
 * that string and then clears it, so one test can send several requests in a row. The tests check
 * three things: that a GET body and its request code arrive on the main thread; that a refused
 * connection, a 500 reply and an empty reply each come back as their own NetConstants marker; and
 * that a POST encodes its form fields correctly.
 */
package com.eldero.android.platform.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.stub.Wait;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequestTest {
	private HttpServer server;
	private String base;
	/**
	 * Written on the server's handler thread and read on the test thread, so both sides lock on
	 * it.
	 */
	private final Map<String, String> posted = new HashMap<String, String>();

	/** What reached the callback: "success:" or "fail:", the request code, the result, the thread check. */
	private String outcome;

	private final RequestCallback callback = new RequestCallback() {
		@Override
		public void onSuccess(Bundle bundle, int code) {
			record("success", bundle, code);
		}

		@Override
		public void onFail(Bundle bundle, int code) {
			record("fail", bundle, code);
		}
	};

	private void record(String kind, Bundle bundle, int code) {
		// True only when NetworkRequest delivered the callback on the main looper's thread rather
		// than on its worker.
		boolean main = Thread.currentThread() == Looper.getMainLooper().getThread();
		outcome = kind + ":" + code + ":" + bundle.getString(NetConstants.RESULT_KEY) + ":" + main;
	}

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the OS choose a free port; base reads the chosen port back once the server
		// has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = new byte[0];
			int status = 200;
			if (path.equals("/list")) {
				// getQuery returns the decoded query, so the echo matches the Chinese key whether
				// or not the client percent-encoded it.
				body = ("{\"q\":\"" + exchange.getRequestURI().getQuery() + "\"}").getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/error")) {
				status = 500;
				body = "oops".getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/form")) {
				String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				synchronized (posted) {
					posted.put("method", exchange.getRequestMethod());
					for (String pair : form.split("&")) {
						String[] kv = pair.split("=", 2);
						posted.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
					}
				}
				body = "ok".getBytes(StandardCharsets.UTF_8);
			}
			// A length of -1 tells HttpServer there is no body, so any unknown path, such as
			// /empty, answers 200 with nothing.
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			if (body.length > 0) {
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String await() {
		// Waits for the callback to set outcome, with a limit of 10000; clearing it afterwards
		// lets the next request be awaited.
		Wait.until(() -> outcome != null, 10000);
		String result = outcome;
		outcome = null;
		return result;
	}

	@Test
	public void getBodyReachesCallbackOnMainThreadWithCode() {
		NetworkRequest.request(base + "/list?page=2&key=天气", 7, callback);
		assertEquals("success:7:{\"q\":\"page=2&key=天气\"}:true", await());
	}

	@Test
	public void failuresReachOnFailWithTheirMarker() throws Exception {
		int closedPort;
		// Binding and then closing a socket yields a port that nothing is listening on, so the
		// connect is refused.
		try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
			closedPort = socket.getLocalPort();
		}
		NetworkRequest.request("http://127.0.0.1:" + closedPort + "/list", 1, callback);
		assertEquals("fail:1:" + NetConstants.BAD_NET + ":true", await());
		NetworkRequest.request(base + "/error", 2, callback);
		assertEquals("fail:2:" + NetConstants.SERVER_ERROR + ":true", await());
		NetworkRequest.request(base + "/empty", 3, callback);
		assertEquals("fail:3:" + NetConstants.NO_MORE + ":true", await());
	}

	@Test
	public void postSendsFormFields() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// A space, &, = and + would split into wrong pairs or turn + into a space unless post
		// encodes each value.
		params.put("name", "张三 & 李四");
		params.put("content", "a=b+c");
		NetworkRequest.post(base + "/form", params, 9, callback);
		assertEquals("success:9:ok:true", await());
		synchronized (posted) {
			assertEquals("POST", posted.get("method"));
			assertEquals("张三 & 李四", posted.get("name"));
			assertEquals("a=b+c", posted.get("content"));
		}
	}
}
