/*
 * The stub server, a stand-in for the portal and the third-party APIs the app calls (none of
 * them can be reached here). The hosts file stubs/hosts maps their names to 127.0.0.1, and this
 * server listens there on ports 80 and 8080. Each area of URLs is one Api class in APIS; a
 * request no Api answers gets 404.
 */
package com.eldero.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
	/** One entry for each area's routes. */
	static final Api[] APIS = {
		new ServicesApi(),

		new MarketApi(),

		new TrafficApi(),

		new MailboxApi(),

		new UserApi(),

		new ContentApi(),

		new StartApi(),
	};

	private static final String STARTED = "stub.server.started";
	private static final Map<String, List<Object>> store = new HashMap<String, List<Object>>();

	/**
	 * Starts the server once per JVM. The flag is a system property, since Robolectric may load
	 * this class in several class loaders, each with its own static fields.
	 */
	public static void start() throws IOException {
		synchronized (System.class) {
			if (System.getProperty(STARTED) != null) {
				return;
			}
			HttpHandler handler = new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					dispatch(exchange);
				}
			};
			for (int port : new int[] { 80, 8080 }) {
				HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.portal.example"), port), 0);
				server.createContext("/", handler);
				server.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread thread = new Thread(r, "stub-server");
					thread.setDaemon(true);
					return thread;
				}));
				server.start();
			}
			System.setProperty(STARTED, "true");
		}
	}

	private static void dispatch(HttpExchange exchange) throws IOException {
		Response res = new Response();
		try {
			Request req = new Request(exchange);
			boolean handled = false;
			for (Api api : APIS) {
				if (api.handle(req, res)) {
					handled = true;
					break;
				}
			}
			if (!handled) {
				res = new Response();
				res.status = 404;
				res.text("no stub for " + req.host + req.path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = new Response();
			res.status = 500;
			res.text(String.valueOf(e));
		}
		exchange.getResponseHeaders().set("Content-Type", res.contentType);
		exchange.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
		if (res.body.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(res.body);
			out.close();
		}
		exchange.close();
	}

	/** A data file under stubs/data, e.g. dataFile("news/list.json"). */
	public static File dataFile(String path) {
		return new File(System.getProperty("user.dir") + "/stubs/data/" + path);
	}

	public static byte[] dataBytes(String path) throws IOException {
		return Files.readAllBytes(dataFile(path).toPath());
	}

	public static String dataText(String path) throws IOException {
		return new String(dataBytes(path), StandardCharsets.UTF_8);
	}

	/**
	 * The in-memory list kept under name (made empty on first use), for what the app posts.
	 * Callers that read and write it together synchronize on it. It belongs to the class loader
	 * that started the server, which is the one the Api classes answer in.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> store(String name) {
		synchronized (store) {
			List<Object> list = store.get(name);
			if (list == null) {
				list = Collections.synchronizedList(new ArrayList<Object>());
				store.put(name, list);
			}
			return (List<T>) list;
		}
	}
}
