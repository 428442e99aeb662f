/*
 * Stub server endpoints: channels, columns, news lists, articles, photos, search, favourites, subscriptions and the microblog.
 * The content comes from stubs/data/content/catalog.json; subscriptions are kept per login id in
 * the server's store.
 */
package com.eldero.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class ContentApi implements Api {

	private static final String BASE = "/Interface/";
	private JSONObject catalog;

	@Override
	public boolean handle(Request req, Response res) throws IOException {
		if (!"api.portal.example".equals(req.host) || !req.path.startsWith(BASE)) {
			return false;
		}
		String name = req.path.substring(BASE.length());
		try {
			if (name.startsWith("img/")) {
				res.bytes("image/png", StubServer.dataBytes("content/placeholder.png"));
				return true;
			}
			if (name.startsWith("article/")) {
				res.bytes("text/html;charset=UTF-8", ("<html><body><h1>" + name.substring(8) + "</h1><p>页面内容</p></body></html>")
						.getBytes("UTF-8"));
				return true;
			}
			JSONObject reply;
			switch (name) {
			case "channels.jsp":
				reply = columns(catalog().getJSONObject("channels"), req.param("channelid", ""));
				break;
			case "cates.jsp":
				reply = columns(catalog().getJSONObject("categories"), req.param("cateid", ""));
				break;
			case "infoList.jsp":
				reply = infoList(req);
				break;
			case "infoTitle.jsp":
				reply = infoTitle(req.param("titleid", ""), req.param("resourceid", ""));
				break;
			case "infoContent.jsp":
				reply = article(req.param("titleid", ""), req.param("resourceid", ""));
				break;
			case "pic.jsp":
				reply = pictures(req.param("titleid", ""), req.param("resourceid", ""));
				break;
			case "cardInfoList.jsp":
				reply = cards(req);
				break;
			case "searchList.jsp":
				reply = search(req);
				break;
			case "pushList.jsp":
				reply = push(req);
				break;
			case "blog.jsp":
				reply = blogs(req, false);
				break;
			case "blogAlt.jsp":
				reply = blogs(req, true);
				break;
			case "status.jsp":
				reply = subscribeList("classes", "classes", req.param("flag", ""));
				break;
			case "statusFlag.jsp":
				reply = subscribeList("resources", "resource", req.param("flag", ""));
				break;
			case "myBookCatesList.jsp":
				reply = mySubscriptions(req.param("loginid", ""));
				break;
			case "myBookCates.jsp":
				reply = changeSubscription(req.param("loginid", ""), req.param("resourceid", ""), req.intParam("type", 0));
				break;
			default:
				return false;
			}
			res.json(reply);
			return true;
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private synchronized JSONObject catalog() throws IOException, JSONException {
		if (catalog == null) {
			catalog = new JSONObject(StubServer.dataText("content/catalog.json"));
		}
		return catalog;
	}

	private JSONObject subscribe() throws IOException, JSONException {
		return catalog().getJSONObject("subscribe");
	}

	/**
	 * The subscription catalogue's list under key, sent under replyKey with the catalogue's flag;
	 * the list is empty when the client's flag is already the current one.
	 */
	private JSONObject subscribeList(String key, String replyKey, String flag) throws IOException, JSONException {
		String current = subscribe().getString("flag");
		return new JSONObject().put("flag", current).put(replyKey, current.equals(flag) ? new JSONArray() : subscribe().getJSONArray(key));
	}

	private static JSONObject error(String message) throws JSONException {
		return new JSONObject().put("modecode", "1").put("message", message);
	}

	/** The columns of a channel or a category tree. */
	private JSONObject columns(JSONObject groups, String id) throws IOException, JSONException {
		if (!groups.has(id)) {
			return error("栏目不存在");
		}
		return new JSONObject().put("flag", catalog().getString("flag")).put("resource", groups.getJSONArray(id));
	}

	private JSONObject resourceList(String resourceId) throws IOException, JSONException {
		return catalog().getJSONObject("lists").optJSONObject(resourceId);
	}

	private static List<JSONObject> items(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private static JSONObject wrap(String resourceId, String resName, List<JSONObject> rows) throws JSONException {
		JSONObject resource = new JSONObject().put("resourceid", resourceId).put("resname", resName).put("flag", "1")
				.put("resourcetitle", new JSONArray(rows));
		return new JSONObject().put("resource", new JSONArray().put(resource));
	}

	private static List<JSONObject> first(List<JSONObject> rows, int count) {
		return new ArrayList<JSONObject>(rows.subList(0, Math.min(Math.max(count, 0), rows.size())));
	}

	/**
	 * A column's list, newest first: ordertype 1 by (topid, orderid), 2 by time. type 2 continues
	 * after the cursor (topid and orderid, or time) of the last row the app holds.
	 */
	private JSONObject infoList(Request req) throws IOException, JSONException {
		String resourceId = req.param("resourceid", "");
		JSONObject resource = resourceList(resourceId);
		if (resource == null) {
			return error("栏目不存在");
		}
		final boolean byTime = req.intParam("ordertype", 1) == 2;
		List<JSONObject> rows = items(resource.getJSONArray("items"));
		Collections.sort(rows, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(key(b, byTime)[0], key(a, byTime)[0]) != 0 ? Long.compare(key(b, byTime)[0], key(a, byTime)[0])
						: Long.compare(key(b, byTime)[1], key(a, byTime)[1]);
			}
		});
		if (req.intParam("type", 1) == 2) {
			long[] cursor = byTime ? new long[] { parseLong(req.param("time", "")), 0 }
					: new long[] { parseLong(req.param("topid", "")), parseLong(req.param("orderid", "")) };
			List<JSONObject> after = new ArrayList<JSONObject>();
			for (JSONObject row : rows) {
				long[] k = key(row, byTime);
				if (k[0] < cursor[0] || (k[0] == cursor[0] && k[1] < cursor[1])) {
					after.add(row);
				}
			}
			rows = after;
		}
		return wrap(resourceId, resource.getString("resname"), first(rows, req.intParam("page", 10)));
	}

	private static long[] key(JSONObject row, boolean byTime) {
		return byTime ? new long[] { parseLong(row.optString("time")), 0 } : new long[] { row.optLong("topid"), row.optLong("orderid") };
	}

	private static long parseLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return Long.MAX_VALUE;
		}
	}

	/** An entry by id, or a column's first entry when no id is given. */
	private JSONObject findItem(String titleId, String resourceId) throws IOException, JSONException {
		JSONObject lists = catalog().getJSONObject("lists");
		for (java.util.Iterator<String> it = lists.keys(); it.hasNext();) {
			String id = it.next();
			if (resourceId.length() > 0 && !resourceId.equals(id)) {
				continue;
			}
			for (JSONObject row : items(lists.getJSONObject(id).getJSONArray("items"))) {
				if (titleId.length() == 0 || titleId.equals(row.getString("titleid"))) {
					return row;
				}
			}
		}
		JSONObject cards = catalog().getJSONObject("cards");
		for (java.util.Iterator<String> it = cards.keys(); it.hasNext();) {
			for (JSONObject tag : items(cards.getJSONObject(it.next()).getJSONArray("tags"))) {
				for (JSONObject row : items(tag.getJSONArray("resourcetitle"))) {
					if (titleId.equals(row.getString("titleid"))) {
						return row;
					}
				}
			}
		}
		return null;
	}

	private JSONObject infoTitle(String titleId, String resourceId) throws IOException, JSONException {
		JSONObject row = findItem(titleId, resourceId);
		if (row == null) {
			return error("信息不存在");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		rows.add(row);
		return wrap(row.getString("resourceid"), row.getString("resname"), rows);
	}

	private JSONObject article(String titleId, String resourceId) throws IOException, JSONException {
		JSONObject row = titleId.length() == 0 ? null : findItem(titleId, resourceId);
		if (row == null) {
			return error("信息不存在");
		}
		String content = "<p>" + row.getString("titlesubtext") + "</p><p><img src=\"http://api.portal.example/Interface/img/"
				+ titleId + "_1.png\"/></p><p>本文由" + row.getString("source") + "发布。</p>";
		return new JSONObject().put("titleid", titleId).put("titletext", row.getString("titletext"))
				.put("subtitle", row.getString("titlesubtext")).put("time", row.getString("time"))
				.put("source", row.getString("source")).put("titlecontent", content)
				.put("titlesubtext", row.getString("titlesubtext")).put("url", row.getString("url")).put("downurl", row.getString("url"))
				.put("commentnum", "0").put("readnum", "1").put("poitype", row.getString("poitype"))
				.put("poilocation", row.getString("poilocation")).put("address", row.getString("address"));
	}

	private JSONObject pictures(String titleId, String resourceId) throws IOException, JSONException {
		JSONArray pics = catalog().getJSONObject("pictures").optJSONArray(titleId);
		JSONObject row = findItem(titleId, resourceId);
		if (pics == null || row == null) {
			return error("图集不存在");
		}
		return new JSONObject().put("titletext", row.getString("titletext")).put("time", row.getString("time"))
				.put("source", row.getString("source")).put("url", row.getString("url")).put("downurl", "").put("pics", pics);
	}

	/** Card tags, newest (highest orderid) first; type 2 continues below the given orderid. */
	private JSONObject cards(Request req) throws IOException, JSONException {
		String resourceId = req.param("resourceid", "");
		JSONObject card = catalog().getJSONObject("cards").optJSONObject(resourceId);
		if (card == null) {
			return error("栏目不存在");
		}
		List<JSONObject> tags = items(card.getJSONArray("tags"));
		Collections.sort(tags, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Integer.compare(b.optInt("orderid"), a.optInt("orderid"));
			}
		});
		long cursor = req.intParam("type", 1) == 2 ? parseLong(req.param("orderid", "")) : Long.MAX_VALUE;
		List<JSONObject> page = new ArrayList<JSONObject>();
		for (JSONObject tag : tags) {
			if (tag.optInt("orderid") < cursor && page.size() < req.intParam("page", 10)) {
				page.add(tag);
			}
		}
		return new JSONObject().put("resourceid", resourceId).put("resname", card.getString("resname")).put("flag", "1")
				.put("tag", new JSONArray(page));
	}

	/** Entries whose title holds the keyword, in one column or all ("" resourceid), page by page. */
	private JSONObject search(Request req) throws IOException, JSONException {
		String keyword = req.param("keyword", "").trim();
		if (keyword.length() == 0) {
			return error("请输入关键字");
		}
		String resourceId = req.param("resourceid", "");
		List<JSONObject> hits = new ArrayList<JSONObject>();
		JSONObject lists = catalog().getJSONObject("lists");
		for (java.util.Iterator<String> it = lists.keys(); it.hasNext();) {
			String id = it.next();
			if (resourceId.length() == 0 || resourceId.equals(id)) {
				for (JSONObject row : items(lists.getJSONObject(id).getJSONArray("items"))) {
					if (row.getString("titletext").contains(keyword)) {
						hits.add(row);
					}
				}
			}
		}
		int num = req.intParam("num", 10);
		int from = (Math.max(req.intParam("page", 1), 1) - 1) * num;
		List<JSONObject> page = from >= hits.size() ? new ArrayList<JSONObject>() : first(hits.subList(from, hits.size()), num);
		return wrap(resourceId, "", page);
	}

	/** Pushed messages, newest first; type 2 continues before the given sendtime. */
	private JSONObject push(Request req) throws IOException, JSONException {
		List<JSONObject> rows = items(catalog().getJSONArray("push"));
		List<JSONObject> page = new ArrayList<JSONObject>();
		long before = req.intParam("type", 1) == 2 ? parseLong(req.param("sendtime", "")) : Long.MAX_VALUE;
		for (JSONObject row : rows) {
			if (parseLong(row.getString("sendtime")) < before) {
				page.add(row);
			}
		}
		return wrap("", "", first(page, req.intParam("page", 10)));
	}

	/**
	 * A resource's posts, newest first: by page and count, or (byTime) pageflag 0 for the newest,
	 * 1 for those older than pagetime (seconds) and lastid, reqnum at a time.
	 */
	private JSONObject blogs(Request req, boolean byTime) throws IOException, JSONException {
		JSONArray posts = catalog().getJSONObject("blogs").optJSONArray(req.param("resourceid", ""));
		if (posts == null) {
			return error("微博不存在");
		}
		List<JSONObject> rows = items(posts);
		List<JSONObject> page;
		if (byTime) {
			int count = req.intParam("reqnum", 10);
			page = new ArrayList<JSONObject>();
			long before = req.intParam("pageflag", 0) == 1 ? parseLong(req.param("pagetime", "")) * 1000 : Long.MAX_VALUE;
			String lastId = req.param("lastid", "");
			for (JSONObject row : rows) {
				if (row.getLong("weibotime") <= before && !row.getString("weiboid").equals(lastId) && page.size() < count) {
					page.add(row);
				}
			}
		} else {
			int count = req.intParam("count", 10);
			int from = (Math.max(req.intParam("page", 1), 1) - 1) * count;
			page = from >= rows.size() ? new ArrayList<JSONObject>() : first(rows.subList(from, rows.size()), count);
		}
		return new JSONObject().put("infolist", new JSONArray(page));
	}

	/** The subscriptions of one login id; a new id starts with the default columns. */
	private List<String[]> subscriptions(String loginId) throws IOException, JSONException {
		List<String[]> store = StubServer.store("content.subscriptions");
		List<String> seeded = StubServer.store("content.subscribers");
		synchronized (store) {
			if (!seeded.contains(loginId)) {
				seeded.add(loginId);
				JSONArray defaults = subscribe().getJSONArray("defaults");
				for (int i = 0; i < defaults.length(); i++) {
					store.add(new String[] { loginId, defaults.getString(i), String.valueOf(System.currentTimeMillis() - i) });
				}
			}
			return store;
		}
	}

	private JSONObject mySubscriptions(String loginId) throws IOException, JSONException {
		if (loginId.length() == 0) {
			return new JSONObject().put("result", "fail").put("message", "缺少用户标识");
		}
		List<String[]> store = subscriptions(loginId);
		JSONArray rows = new JSONArray();
		synchronized (store) {
			for (String[] s : store) {
				if (s[0].equals(loginId)) {
					rows.put(new JSONObject().put("resourceid", s[1]).put("oprtime", s[2]));
				}
			}
		}
		return new JSONObject().put("result", "success").put("resource", rows);
	}

	/** type 1 subscribes, 2 cancels; the column must be in the catalogue. */
	private JSONObject changeSubscription(String loginId, String resourceId, int type) throws IOException, JSONException {
		boolean known = false;
		JSONArray resources = subscribe().getJSONArray("resources");
		for (int i = 0; i < resources.length(); i++) {
			known |= resources.getJSONObject(i).getString("resourceid").equals(resourceId);
		}
		if (loginId.length() == 0 || !known || (type != 1 && type != 2)) {
			return new JSONObject().put("result", "fail").put("message", "订阅失败");
		}
		List<String[]> store = subscriptions(loginId);
		synchronized (store) {
			String[] found = null;
			for (String[] s : store) {
				if (s[0].equals(loginId) && s[1].equals(resourceId)) {
					found = s;
				}
			}
			if (type == 1 && found == null) {
				store.add(new String[] { loginId, resourceId, String.valueOf(System.currentTimeMillis()) });
			} else if (type == 2 && found != null) {
				store.remove(found);
			} else {
				return new JSONObject().put("result", "fail").put("message", type == 1 ? "已经订阅" : "尚未订阅");
			}
		}
		return new JSONObject().put("result", "success").put("message", type == 1 ? "订阅成功" : "已取消订阅");
	}
}
