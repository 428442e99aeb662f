/*
 * Stub server endpoints: users, comments, reports and suggestions. A stand-in for the portal's
 * user, comment, report ("broke") and solicitation (YJZJ) interfaces. Seed data is read from
 * stubs/data/user/ into StubServer.store lists on first use; what the app posts (users, SMS
 * codes, comments, praise, reports and their files, opinions) goes into the same lists, so the
 * next request sees it.
 */
package com.eldero.stub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserApi implements Api {

	private static final String PREFIX = "/Interface/";
	private static final String MEDIA = "http://api.portal.example/Interface/brokeFile.jsp?name=";
	private static final String TAKEN = "用户名已被注册！";
	private static final String[] REPORT_LIST_FIELDS = { "id", "title", "classify", "time", "clinettype", "picpath",
			"audiopath", "videopath", "headurl", "name", "isreply", "audittag" };

	@Override
	public boolean handle(Request req, Response res) throws IOException {
		if (!"api.portal.example".equals(req.host) || !req.path.startsWith(PREFIX)) {
			return false;
		}
		String name = req.path.substring(PREFIX.length());
		try {
			switch (name) {
			case "sendcode.jsp": sendCode(req, res); return true;
			case "regist.jsp": register(req, res); return true;
			case "login.jsp": login(req, res); return true;
			case "commentList.jsp": commentList(req, res); return true;
			case "commentadd.jsp": commentAdd(req, res); return true;
			case "infoCount.jsp": infoCount(req, res); return true;
			case "goodAdd.jsp": praise(req, res); return true;
			case "brokeGroup.jsp": res.json(new JSONArray(StubServer.dataText("user/report_classes.json"))); return true;
			case "brokeList.jsp": reportList(req, res, null); return true;
			case "brokeMyList.jsp": reportList(req, res, req.param("loginid", "")); return true;
			case "infoDetail.jsp": reportDetail(req, res); return true;
			case "brokeAdd.jsp": reportAdd(req, res); return true;
			case "brokeFile.jsp": media(req, res); return true;
			case "YJZJ/OpinionTopic.jsp": solicitationList(req, res); return true;
			case "YJZJ/OpinionDetail.jsp": solicitationDetail(req, res); return true;
			case "YJZJ/OpinionList.jsp": opinionList(req, res); return true;
			case "YJZJ/OpinionSubmit.jsp": opinionSubmit(req, res); return true;
			default: return false;
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/** The store list under name, filled from stubs/data/user/<file> the first time. */
	private static List<JSONObject> seeded(String name, String file) throws IOException, JSONException {
		List<JSONObject> list = StubServer.store("user." + name);
		synchronized (list) {
			if (list.isEmpty() && file != null) {
				JSONArray seed = new JSONArray(StubServer.dataText("user/" + file));
				for (int i = 0; i < seed.length(); i++) {
					list.add(seed.getJSONObject(i));
				}
			}
		}
		return list;
	}

	private static JSONObject result(boolean ok, String message) throws JSONException {
		return new JSONObject().put("result", ok ? "true" : "false").put("message", message);
	}

	private static JSONObject find(List<JSONObject> list, String key, String value) {
		synchronized (list) {
			for (JSONObject item : list) {
				if (value != null && value.equals(item.optString(key))) {
					return item;
				}
			}
		}
		return null;
	}

	private static int nextId(List<JSONObject> list, String key) {
		int max = 0;
		synchronized (list) {
			for (JSONObject item : list) {
				max = Math.max(max, Integer.parseInt(item.optString(key, "0")));
			}
		}
		return max + 1;
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean isEmail(String text) {
		return text.matches("[\\w.\\-]+@([\\w\\-]+\\.)+[A-Za-z]{2,}");
	}

	// ---- users ----

	/** Sends (here: stores in "user.sms" as {phone, code}) a 6-digit code to an 11-digit phone. */
	private void sendCode(Request req, Response res) throws IOException, JSONException {
		String phone = req.param("phone", "").replace(" ", "");
		if (!phone.matches("\\d{11}")) {
			res.json(result(false, "手机号码格式不正确"));
			return;
		}
		if (find(seeded("users", "users.json"), "loginid", phone) != null) {
			res.json(result(false, "该手机号已注册"));
			return;
		}
		String code = String.format("%06d", new Random().nextInt(1000000));
		List<String[]> sms = StubServer.store("user.sms");
		sms.add(new String[] { phone, code });
		res.json(result(true, "验证码已发送"));
	}

	private static String lastCode(String phone) {
		List<String[]> sms = StubServer.store("user.sms");
		String code = null;
		synchronized (sms) {
			for (String[] entry : sms) {
				if (entry[0].equals(phone)) {
					code = entry[1];
				}
			}
		}
		return code;
	}

	private void register(Request req, Response res) throws IOException, JSONException {
		List<JSONObject> users = seeded("users", "users.json");
		String loginId = req.param("loginid", "").trim();
		String type = req.param("type", "");
		if (loginId.length() == 0 || !type.matches("[0-4]")) {
			res.json(result(false, "注册信息不完整"));
			return;
		}
		synchronized (users) {
			if (find(users, "loginid", loginId) != null) {
				res.json(result(false, TAKEN));
				return;
			}
			if ("1".equals(type) && !req.param("phonecode", "").equals(lastCode(loginId))) {
				res.json(result(false, "验证码错误"));
				return;
			}
			if ("0".equals(type) && req.param("email", "").length() > 0 && !isEmail(req.param("email"))) {
				res.json(result(false, "邮箱格式不正确"));
				return;
			}
			JSONObject user = new JSONObject().put("loginid", loginId).put("type", type)
					.put("name", req.param("name", loginId)).put("password", req.param("password", ""))
					.put("phone", req.param("phone", "")).put("email", req.param("email", ""))
					.put("headurl", req.param("headurl", ""));
			users.add(user);
		}
		res.json(result(true, "注册成功"));
	}

	/** The posted password is the MD5 of the stored one ("" for none, as social logins send). */
	private void login(Request req, Response res) throws IOException, JSONException {
		JSONObject user = find(seeded("users", "users.json"), "loginid", req.param("loginid", "").trim());
		String stored = user == null ? null : user.optString("password");
		String posted = req.param("password", "");
		if (user == null || !user.optString("type").equals(req.param("type"))
				|| !(stored.length() == 0 ? posted.length() == 0 : md5(stored).equals(posted))) {
			res.json(result(false, "用户名或密码错误"));
			return;
		}
		JSONObject reply = result(true, "登录成功");
		for (String key : new String[] { "loginid", "type", "name", "headurl", "phone", "email" }) {
			reply.put(key, user.optString(key));
		}
		res.json(reply);
	}

	// ---- comments and praise ----

	private static List<JSONObject> commentsOf(String titleId, String resourceId, String ctype) throws IOException, JSONException {
		List<JSONObject> all = seeded("comments", "comments.json");
		List<JSONObject> list = new ArrayList<JSONObject>();
		synchronized (all) {
			for (JSONObject c : all) {
				if (c.optString("titleid").equals(titleId) && c.optString("resourceid").equals(resourceId)
						&& c.optString("ctype").equals(ctype)) {
					list.add(c);
				}
			}
		}
		Collections.sort(list, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Integer.parseInt(b.optString("commentid")) - Integer.parseInt(a.optString("commentid"));
			}
		});
		return list;
	}

	/** Newest first; type 1 (more) continues below the commentid cursor. */
	private void commentList(Request req, Response res) throws IOException, JSONException {
		int cursor = req.intParam("commentid", 0);
		boolean more = req.intParam("type", 0) == 1;
		int size = req.intParam("page", 10);
		JSONArray page = new JSONArray();
		for (JSONObject c : commentsOf(req.param("titleid", ""), req.param("resourceid", ""), req.param("ctype", ""))) {
			if (page.length() < size && (!more || Integer.parseInt(c.optString("commentid")) < cursor)) {
				page.put(c);
			}
		}
		res.json(new JSONObject().put("infolist", page));
	}

	private void commentAdd(Request req, Response res) throws IOException, JSONException {
		String text = req.param("context", "").trim();
		if (text.length() == 0 || req.param("titleid", "").length() == 0) {
			res.json(result(false, "评论内容不能为空"));
			return;
		}
		List<JSONObject> all = seeded("comments", "comments.json");
		JSONObject user = find(seeded("users", "users.json"), "loginid", req.param("lgname", ""));
		synchronized (all) {
			all.add(new JSONObject().put("commentid", String.valueOf(nextId(all, "commentid")))
					.put("titleid", req.param("titleid")).put("resourceid", req.param("resourceid", ""))
					.put("ctype", req.param("ctype", "")).put("clienttype", req.param("clienttype", ""))
					.put("context", text).put("infotime", String.valueOf(System.currentTimeMillis()))
					.put("address", req.param("address", "")).put("nameimage", user == null ? "" : user.optString("headurl"))
					.put("name", user == null ? "" : user.optString("name")).put("goodnum", "0").put("isgood", "false"));
		}
		res.json(new JSONObject().put("result", "true").put("autoaudit", "true"));
	}

	/** Counts for an article (type 1) or a report (type 2): comments, visits and praise. */
	private void infoCount(Request req, Response res) throws IOException, JSONException {
		String key = req.param("titleid", "") + "/" + req.param("resourceid", "");
		List<String> visits = StubServer.store("user.visits");
		visits.add(key);
		int visitCount = Collections.frequency(visits, key);
		List<String> praise = StubServer.store("user.praise");
		res.json(new JSONObject()
				.put("visitnum", String.valueOf(visitCount))
				.put("commentnum", String.valueOf(commentsOf(req.param("titleid", ""), req.param("resourceid", ""),
						req.param("type", "1")).size()))
				.put("goodnum", String.valueOf(countPraise(praise, key)))
				.put("isgood", praise.contains(key + "/" + req.param("uuid", "")) ? "true" : "false"));
	}

	private static int countPraise(List<String> praise, String key) {
		int n = 0;
		synchronized (praise) {
			for (String p : praise) {
				if (p.startsWith(key + "/")) {
					n++;
				}
			}
		}
		return n;
	}

	/** One praise per device and item. */
	private void praise(Request req, Response res) throws IOException, JSONException {
		String entry = req.param("titleid", "") + "/" + req.param("resourceid", "") + "/" + req.param("uuid", "");
		List<String> praise = StubServer.store("user.praise");
		synchronized (praise) {
			if (praise.contains(entry)) {
				res.json(result(false, "您已经赞过了"));
				return;
			}
			praise.add(entry);
		}
		res.json(result(true, ""));
	}

	// ---- reports ----

	/**
	 * Newest (highest id) first, below maxid when it is above 0; everyone's public reports, or
	 * all of one user's (loginId) reports.
	 */
	private void reportList(Request req, Response res, String loginId) throws IOException, JSONException {
		int maxId = req.intParam("maxid", 0);
		int size = req.intParam("pagesize", 10);
		String classId = req.param("classid", "");
		List<JSONObject> all = new ArrayList<JSONObject>(seeded("reports", "reports.json"));
		Collections.sort(all, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Integer.parseInt(b.optString("id")) - Integer.parseInt(a.optString("id"));
			}
		});
		JSONArray page = new JSONArray();
		for (JSONObject r : all) {
			boolean mine = loginId == null ? "1".equals(r.optString("isopen")) : loginId.equals(r.optString("loginid"));
			if (page.length() < size && mine && (maxId <= 0 || Integer.parseInt(r.optString("id")) < maxId)
					&& (classId.length() == 0 || classId.equals(r.optString("classid")))) {
				JSONObject row = new JSONObject();
				for (String key : REPORT_LIST_FIELDS) {
					row.put(key, r.optString(key));
				}
				page.put(row);
			}
		}
		res.json(new JSONObject().put("infolist", page));
	}

	private void reportDetail(Request req, Response res) throws IOException, JSONException {
		JSONObject r = find(seeded("reports", "reports.json"), "id", req.param("infoid", ""));
		if (r == null) {
			res.status = 404;
			res.text("no report " + req.param("infoid"));
			return;
		}
		JSONObject detail = new JSONObject().put("title", r.optString("title")).put("content", r.optString("content"))
				.put("createtime", r.optString("createtime"));
		if (r.optString("replycontent").length() > 0) {
			detail.put("replycontent", r.optString("replycontent")).put("replytime", r.optString("replytime"));
		}
		res.json(detail);
	}

	private void reportAdd(Request req, Response res) throws IOException, JSONException {
		String content = req.param("content", "").trim();
		if (content.length() == 0) {
			res.json(result(false, "报料内容不能为空").put("autoaudit", "false"));
			return;
		}
		JSONObject group = null;
		JSONArray classes = new JSONArray(StubServer.dataText("user/report_classes.json"));
		for (int i = 0; i < classes.length(); i++) {
			if (classes.getJSONObject(i).optString("classid").equals(req.param("classid"))) {
				group = classes.getJSONObject(i);
			}
		}
		if (group == null) {
			res.json(result(false, "请选择报料分类").put("autoaudit", "false"));
			return;
		}
		List<JSONObject> reports = seeded("reports", "reports.json");
		String loginId = req.param("loginid", "");
		JSONObject user = find(seeded("users", "users.json"), "loginid", loginId);
		synchronized (reports) {
			int id = nextId(reports, "id");
			JSONObject r = new JSONObject().put("id", String.valueOf(id))
					.put("title", content.length() > 30 ? content.substring(0, 30) : content)
					.put("classify", group.optString("classname")).put("classid", group.optString("classid"))
					.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()))
					.put("clinettype", req.param("clienttype", "")).put("picpath", "").put("audiopath", "").put("videopath", "")
					.put("headurl", user == null ? "" : user.optString("headurl")).put("name", user == null ? "" : user.optString("name"))
					.put("isreply", "false").put("audittag", "1").put("loginid", loginId).put("isopen", req.param("isopen", "1"))
					.put("contact", req.param("contact", "")).put("content", content).put("replycontent", "")
					.put("createtime", String.valueOf(System.currentTimeMillis())).put("replytime", "");
			List<Object[]> files = StubServer.store("user.files");
			int n = 0;
			for (Object[] part : fileParts(req)) {
				String fileName = "upload" + id + "_" + (n++) + "_" + part[0];
				files.add(new Object[] { fileName, part[1] });
				String lower = fileName.toLowerCase(Locale.ROOT);
				String field = lower.matches(".*\\.(jpg|jpeg|png|gif)") ? "picpath"
						: lower.matches(".*\\.(amr|mp3|aac|wav)") ? "audiopath" : "videopath";
				r.put(field, MEDIA + fileName);
			}
			reports.add(r);
		}
		res.json(result(true, "").put("autoaudit", "true"));
	}

	/**
	 * Every file part of the multipart body as {file name, bytes}; Request keeps only the text
	 * parts, and the uploader names each file part "file".
	 */
	private static List<Object[]> fileParts(Request req) {
		List<Object[]> parts = new ArrayList<Object[]>();
		String type = req.header("Content-Type");
		if (type == null || type.indexOf("boundary=") < 0) {
			return parts;
		}
		String delimiter = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
		String raw = new String(req.body, StandardCharsets.ISO_8859_1);
		int start = raw.indexOf(delimiter);
		while (start >= 0) {
			int next = raw.indexOf(delimiter, start + delimiter.length());
			int headerEnd = raw.indexOf("\r\n\r\n", start);
			if (next < 0 || headerEnd < 0 || headerEnd > next) {
				break;
			}
			String headers = raw.substring(start, headerEnd);
			int at = headers.indexOf("filename=\"");
			if (at >= 0) {
				String fileName = headers.substring(at + 10, headers.indexOf('"', at + 10)).replaceAll("[^\\w.]", "_");
				byte[] data = new byte[next - 2 - (headerEnd + 4)];
				System.arraycopy(req.body, headerEnd + 4, data, 0, data.length);
				parts.add(new Object[] { fileName, data });
			}
			start = next;
		}
		return parts;
	}

	/** A seed file from stubs/data/user/media, or an uploaded one. */
	private void media(Request req, Response res) throws IOException {
		String name = req.param("name", "");
		List<Object[]> files = StubServer.store("user.files");
		synchronized (files) {
			for (Object[] file : files) {
				if (file[0].equals(name)) {
					res.bytes(mime(name), (byte[]) file[1]);
					return;
				}
			}
		}
		if (name.matches("[\\w.]+") && StubServer.dataFile("user/media/" + name).isFile()) {
			res.bytes(mime(name), StubServer.dataBytes("user/media/" + name));
		} else {
			res.status = 404;
			res.text("no file " + name);
		}
	}

	private static String mime(String name) {
		String lower = name.toLowerCase(Locale.ROOT);
		return lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
				: lower.endsWith(".amr") ? "audio/amr" : lower.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
	}

	// ---- solicitations and opinions ----

	private static List<JSONObject> sorted(List<JSONObject> list, final String key, final boolean desc) {
		List<JSONObject> copy;
		synchronized (list) {
			copy = new ArrayList<JSONObject>(list);
		}
		Collections.sort(copy, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int d = Long.compare(Long.parseLong(a.optString(key, "0")), Long.parseLong(b.optString(key, "0")));
				return desc ? -d : d;
			}
		});
		return copy;
	}

	/**
	 * Solicitations in orderid order (ordertype 1) or newest time first (ordertype 2); type 2
	 * continues after the orderid or time cursor. "key" is the list's version.
	 */
	private void solicitationList(Request req, Response res) throws IOException, JSONException {
		boolean byTime = req.intParam("ordertype", 1) == 2;
		boolean more = req.intParam("type", 1) == 2;
		int size = req.intParam("page", 10);
		JSONArray info = new JSONArray();
		for (JSONObject s : sorted(seeded("solicitations", "solicitations.json"), byTime ? "time" : "orderid", byTime)) {
			boolean after = !more || (byTime ? req.param("time", "").length() == 0
					|| Long.parseLong(s.optString("time")) < Long.parseLong(req.param("time"))
					: req.param("orderid", "").length() == 0
					|| Integer.parseInt(s.optString("orderid")) > Integer.parseInt(req.param("orderid")));
			if (after && info.length() < size) {
				JSONObject row = new JSONObject(s.toString());
				row.remove("content");
				info.put(row);
			}
		}
		res.json(new JSONObject().put("key", "1").put("info", info));
	}

	private void solicitationDetail(Request req, Response res) throws IOException, JSONException {
		JSONObject s = find(seeded("solicitations", "solicitations.json"), "solicitationID", req.param("solicitationid", ""));
		if (s == null) {
			res.status = 404;
			res.text("no solicitation " + req.param("solicitationid"));
			return;
		}
		res.json(new JSONObject().put("title", s.optString("titleStr"))
				.put("time", s.optString("startTime") + " -- " + s.optString("endTime"))
				.put("content", s.optString("content")));
	}

	/** One solicitation's opinions, newest (highest orderid) first; type 2 continues below the orderid cursor. */
	private void opinionList(Request req, Response res) throws IOException, JSONException {
		String id = req.param("solicitationid", "");
		boolean more = req.intParam("type", 1) == 2 && req.param("orderid", "").length() > 0;
		int size = req.intParam("page", 10);
		JSONArray info = new JSONArray();
		for (JSONObject o : sorted(seeded("opinions", "opinions.json"), "orderid", true)) {
			if (id.equals(o.optString("solicitationid")) && info.length() < size
					&& (!more || Integer.parseInt(o.optString("orderid")) < req.intParam("orderid", 0))) {
				info.put(new JSONObject().put("titleName", o.optString("titleName")).put("opinionTime", o.optString("opinionTime"))
						.put("personName", o.optString("personName")).put("orderid", o.optString("orderid"))
						.put("topid", o.optString("topid")).put("time", o.optString("time")));
			}
		}
		res.json(new JSONObject().put("key", "0").put("info", info));
	}

	private void opinionSubmit(Request req, Response res) throws IOException, JSONException {
		JSONObject s = find(seeded("solicitations", "solicitations.json"), "solicitationID", req.param("solicitationId", ""));
		String email = req.param("email", "");
		if (s == null) {
			res.json(result(false, "征集不存在"));
		} else if ("2".equals(s.optString("state"))) {
			res.json(result(false, "征集已结束"));
		} else if (req.param("titleName", "").length() == 0 || req.param("personName", "").length() == 0
				|| req.param("content", "").length() == 0) {
			res.json(result(false, "请填写完整"));
		} else if (!isEmail(email)) {
			res.json(result(false, "邮箱格式不正确"));
		} else {
			List<JSONObject> opinions = seeded("opinions", "opinions.json");
			String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
			synchronized (opinions) {
				opinions.add(new JSONObject().put("solicitationid", s.optString("solicitationID"))
						.put("titleName", req.param("titleName")).put("personName", req.param("personName"))
						.put("email", email).put("content", req.param("content"))
						.put("opinionTime", today).put("time", today)
						.put("orderid", String.valueOf(nextId(opinions, "orderid"))).put("topid", "0"));
			}
			res.json(result(true, "提交成功"));
		}
	}
}
