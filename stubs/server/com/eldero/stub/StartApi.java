/*
 * Stub server endpoints (a stand-in for the portal): the channel list, the splash feed and its
 * pictures, the version check and its package, and the feedback list and upload. Data in
 * stubs/data/start/.
 */
package com.eldero.stub;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StartApi implements Api {

	private static final String PORTAL = "api.portal.example";
	private static final String SITE_ID = "1";

	@Override
	public boolean handle(Request req, Response res) throws IOException {
		if (!PORTAL.equals(req.host) || !req.path.startsWith("/Interface/")) {
			return false;
		}
		String name = req.path.substring("/Interface/".length());
		try {
			if (name.equals("siteinfo.jsp")) {
				siteInfo(req, res);
			} else if (name.equals("splash.jsp")) {
				splash(req, res);
			} else if (name.equals("siteconfig.jsp")) {
				siteConfig(req, res);
			} else if (name.equals("feedbackList.jsp")) {
				feedbackList(req, res);
			} else if (name.equals("feedbackUpload.jsp")) {
				feedbackUpload(req, res);
			} else if (name.startsWith("pic/") || name.startsWith("page/") || name.startsWith("download/")) {
				file(name.substring(name.indexOf('/') + 1), res);
			} else {
				return false;
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		return true;
	}

	/** The portal's refusal, in the shape the parsers check first. */
	private static JSONObject error(String code, String message) throws JSONException {
		return new JSONObject().put("modecode", code).put("message", message);
	}

	private static boolean knownSite(Request req, Response res) throws JSONException {
		if (SITE_ID.equals(req.param("siteid"))) {
			return true;
		}
		res.json(error("1001", "站点不存在"));
		return false;
	}

	/** The channels of the site and the list's version flag. */
	private void siteInfo(Request req, Response res) throws IOException, JSONException {
		if (knownSite(req, res)) {
			res.json(new JSONObject(StubServer.dataText("start/siteinfo.json")));
		}
	}

	/**
	 * The splash feed: the pictures when the client's flag differs from the feed's, else only
	 * the flag (nothing new).
	 */
	private void splash(Request req, Response res) throws IOException, JSONException {
		if (!knownSite(req, res)) {
			return;
		}
		JSONObject feed = new JSONObject(StubServer.dataText("start/splash.json"));
		if (feed.getString("flag").equals(req.param("flag", ""))) {
			res.json(new JSONObject().put("flag", feed.getString("flag")));
		} else {
			res.json(feed);
		}
	}

	/**
	 * Compares the client's version with the newest one: hasnew 0 when it is current, 2 (forced)
	 * when it is below the oldest version still served, else 1.
	 */
	private void siteConfig(Request req, Response res) throws IOException, JSONException {
		if (!knownSite(req, res)) {
			return;
		}
		String version = req.param("version", "");
		if (!version.matches("\\d+(\\.\\d+)*")) {
			res.json(error("1002", "版本号无效"));
			return;
		}
		JSONObject config = new JSONObject(StubServer.dataText("start/siteconfig.json"));
		JSONObject reply = new JSONObject();
		if (compareVersions(version, config.getString("newversion")) >= 0) {
			reply.put("hasnew", "0");
		} else {
			boolean forced = compareVersions(version, config.getString("minversion")) < 0;
			reply.put("hasnew", forced ? "2" : "1");
			reply.put("updatemsg", new JSONObject().put("newversion", config.getString("newversion"))
					.put("prompt", config.getString(forced ? "forceprompt" : "prompt")));
			reply.put("downloadurl", config.getString("downloadurl"));
			reply.put("html", config.getString("html"));
		}
		res.json(reply);
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	/** The stored opinions: the seed file, then what was posted. */
	private static List<JSONObject> opinions() throws IOException, JSONException {
		List<JSONObject> store = StubServer.store("start.opinions");
		synchronized (store) {
			if (store.isEmpty()) {
				JSONArray seed = new JSONArray(StubServer.dataText("start/feedback.json"));
				for (int i = 0; i < seed.length(); i++) {
					store.add(seed.getJSONObject(i));
				}
			}
			return new ArrayList<JSONObject>(store);
		}
	}

	/**
	 * The opinions of one login name ("" = guests), newest first, page = how many. type 1
	 * refreshes from the newest; type 2 continues with those older than sendtime.
	 */
	private void feedbackList(Request req, Response res) throws IOException, JSONException {
		if (!knownSite(req, res)) {
			return;
		}
		String loginname = req.param("loginname", "");
		int type = req.intParam("type", 1);
		String after = req.param("sendtime", "");
		long sendtime = type == 2 && after.matches("\\d+") ? Long.parseLong(after) : Long.MAX_VALUE;
		int count = req.intParam("page", 10);
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject o : opinions()) {
			if (o.getString("siteid").equals(SITE_ID) && o.getString("loginname").equals(loginname)
					&& Long.parseLong(o.getString("createtime")) < sendtime) {
				mine.add(o);
			}
		}
		mine.sort((p, q) -> Long.compare(Long.parseLong(q.optString("createtime")), Long.parseLong(p.optString("createtime"))));
		JSONArray list = new JSONArray();
		for (int i = 0; i < mine.size() && i < count; i++) {
			list.put(mine.get(i));
		}
		res.json(new JSONObject().put("infolist", list));
	}

	/** Stores a posted opinion; empty content is refused. */
	private void feedbackUpload(Request req, Response res) throws IOException, JSONException {
		if (!"POST".equals(req.method)) {
			res.status = 405;
			res.text("POST only");
			return;
		}
		if (!SITE_ID.equals(req.param("siteid"))) {
			res.json(new JSONObject().put("result", "false").put("errormsg", "站点不存在"));
			return;
		}
		String content = req.param("content", "").trim();
		if (content.length() == 0) {
			res.json(new JSONObject().put("result", "false").put("errormsg", "反馈内容不能为空"));
			return;
		}
		List<JSONObject> store = StubServer.store("start.opinions");
		opinions();
		synchronized (store) {
			store.add(new JSONObject().put("iid", String.valueOf(store.size() + 1)).put("siteid", SITE_ID)
					.put("content", content).put("contact", req.param("contact", ""))
					.put("createtime", String.valueOf(System.currentTimeMillis()))
					.put("loginname", req.param("loginname", "")));
		}
		res.json(new JSONObject().put("result", "true").put("errormsg", "提交成功，感谢您的反馈"));
	}

	/** A picture, page or package from stubs/data/start; 404 when there is none. */
	private void file(String name, Response res) throws IOException {
		File file = StubServer.dataFile("start/" + name);
		if (name.contains("/") || name.contains("..") || !file.isFile() || name.endsWith(".json")) {
			res.status = 404;
			res.text("no such file: " + name);
			return;
		}
		String type = name.endsWith(".png") ? "image/png"
				: name.endsWith(".html") ? "text/html;charset=UTF-8" : "application/vnd.android.package-archive";
		res.bytes(type, StubServer.dataBytes("start/" + name));
	}
}
