/*
 * Stub server endpoints: leader mailbox and online surveys.
 * Data: stubs/data/mailbox/mailbox.json (mailboxes with their departments, users, letters) and
 * stubs/data/survey/surveys.json (surveys with their questions and vote counts). What the app
 * posts (letters, SMS sessions, grades, votes) is kept in StubServer.store lists.
 */
package com.eldero.stub;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MailboxApi implements Api {

	private static final String BASE = "/Interface/";
	private static final SecureRandom random = new SecureRandom();

	@Override
	public boolean handle(Request req, Response res) throws IOException {
		if (!"api.portal.example".equals(req.host) || !req.path.startsWith(BASE)) {
			return false;
		}
		try {
			switch (req.path.substring(BASE.length())) {
			case "transactSubmit.jsp":
				groups(req, res);
				return true;
			case "transactLanded.jsp":
				login(req, res);
				return true;
			case "transactList.jsp":
				letterList(req, res);
				return true;
			case "transactById.jsp":
				letterById(req, res);
				return true;
			case "transactSearch.jsp":
				letterByCode(req, res);
				return true;
			case "transactEvaluate.jsp":
				evaluate(req, res);
				return true;
			case "verifyPhone.jsp":
				verifyPhone(req, res);
				return true;
			case "transactMail.jsp":
				submitLetter(req, res);
				return true;
			case "WSDC/OnlineSurveyList.jsp":
				surveyList(req, res);
				return true;
			case "WSDC/OnlineSurveyDetail.jsp":
				surveyQuestions(req, res, false);
				return true;
			case "WSDC/OnlineSurveyResult.jsp":
				surveyQuestions(req, res, true);
				return true;
			case "WSDC/OnlineSurveySubmit.jsp":
				vote(req, res);
				return true;
			default:
				return false;
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	// ---------------------------------------------------------------- leader mailbox

	private static JSONObject mailboxData() throws IOException, JSONException {
		return new JSONObject(StubServer.dataText("mailbox/mailbox.json"));
	}

	private static JSONObject error(String code, String message) throws JSONException {
		return new JSONObject().put("errorCode", code).put("errorMsg", message);
	}

	/** The data file's letters and the posted ones (newest last). */
	private static List<JSONObject> letters() throws IOException, JSONException {
		List<JSONObject> all = new ArrayList<JSONObject>();
		JSONArray array = mailboxData().getJSONArray("letters");
		for (int i = 0; i < array.length(); i++) {
			all.add(array.getJSONObject(i));
		}
		List<JSONObject> posted = StubServer.store("mailbox.letters");
		synchronized (posted) {
			all.addAll(posted);
		}
		// A stored grade goes with its letter.
		List<JSONObject> grades = StubServer.store("mailbox.grades");
		synchronized (grades) {
			for (JSONObject grade : grades) {
				for (JSONObject letter : all) {
					if (letter.getString("id").equals(grade.getString("id"))) {
						letter.put("grade", grade.getString("grade"));
					}
				}
			}
		}
		return all;
	}

	private static JSONObject letter(String sysid, String id) throws IOException, JSONException {
		for (JSONObject letter : letters()) {
			if (letter.getString("sysid").equals(sysid) && letter.getString("id").equals(id)) {
				return letter;
			}
		}
		return null;
	}

	private static JSONObject user(String logid) throws IOException, JSONException {
		JSONArray users = mailboxData().getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("logid").equals(logid)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject userById(String userid) throws IOException, JSONException {
		JSONArray users = mailboxData().getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("userid").equals(userid)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	/** A parameter the app may send as the text "null" when it has no value. */
	private static String given(Request req, String name) {
		String value = req.param(name, "");
		return "null".equals(value) ? "" : value;
	}

	private void groups(Request req, Response res) throws IOException, JSONException {
		JSONObject mailbox = mailboxData().getJSONObject("mailboxes").optJSONObject(req.param("sysid", ""));
		if (mailbox == null) {
			res.json(error("1", "信箱不存在"));
			return;
		}
		res.json(new JSONObject().put("group", mailbox.getJSONArray("group")));
	}

	private void login(Request req, Response res) throws IOException, JSONException {
		JSONObject user = user(req.param("logid", ""));
		if (user == null || !md5(user.getString("password")).equalsIgnoreCase(req.param("pwd", ""))) {
			res.json(error("2", "用户名或密码错误"));
			return;
		}
		res.json(new JSONObject().put("userid", user.getString("userid")).put("logid", user.getString("logid"))
				.put("name", user.getString("name")).put("phone", user.getString("phone"))
				.put("email", user.getString("email")));
	}

	/**
	 * With logid (and its plain password): that user's letters; without: the public letters. Both
	 * filtered by keyword in the title, newest first, page pagenum of num.
	 */
	private void letterList(Request req, Response res) throws IOException, JSONException {
		String sysid = req.param("sysid", "");
		String logid = req.param("logid", "");
		String userid = null;
		if (!"".equals(logid)) {
			JSONObject user = user(logid);
			if (user == null || !user.getString("password").equals(req.param("pwd", ""))) {
				res.json(error("2", "用户名或密码错误"));
				return;
			}
			userid = user.getString("userid");
		}
		String keyword = given(req, "keyword");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject letter : letters()) {
			if (!letter.getString("sysid").equals(sysid) || !letter.getString("title").contains(keyword)) {
				continue;
			}
			if (userid != null ? userid.equals(letter.getString("userid")) : "1".equals(letter.getString("ispublic"))) {
				found.add(letter);
			}
		}
		found.sort(Comparator.comparing((JSONObject l) -> l.optString("submitdate"))
				.thenComparing(l -> l.optString("id")).reversed());
		int num = Math.max(1, req.intParam("num", 10));
		int from = (Math.max(1, req.intParam("pagenum", 1)) - 1) * num;
		JSONArray page = new JSONArray();
		for (int i = from; i < found.size() && i < from + num; i++) {
			JSONObject letter = found.get(i);
			page.put(new JSONObject().put("id", letter.getString("id")).put("title", letter.getString("title"))
					.put("state", letter.getString("state")).put("submitdate", letter.getString("submitdate")));
		}
		res.json(new JSONObject().put("transactlist", page));
	}

	private static String html(JSONObject letter) throws JSONException {
		String reply = letter.getString("reply");
		return "<html><head><meta charset=\"utf-8\"/></head><body><h3>" + escape(letter.getString("title")) + "</h3>"
				+ "<p>受理编号：" + letter.getString("id") + "</p><p>提交时间：" + letter.getString("submitdate") + "</p>"
				+ "<p>处理状态：" + letter.getString("state") + "</p><p>" + escape(letter.getString("content")) + "</p>"
				+ "<h4>答复</h4><p>" + ("".equals(reply) ? "尚未答复" : escape(reply)) + "</p>"
				+ (letter.has("grade") ? "<p>评价：" + letter.getString("grade") + "</p>" : "") + "</body></html>";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private void letterById(Request req, Response res) throws IOException, JSONException {
		JSONObject letter = letter(req.param("sysid", ""), req.param("transactid", ""));
		res.text(letter == null ? "error" : html(letter));
	}

	private void letterByCode(Request req, Response res) throws IOException, JSONException {
		JSONObject letter = letter(req.param("sysid", ""), req.param("mailnumber", ""));
		if (letter == null || !letter.getString("querycode").equals(req.param("querycode", ""))) {
			res.text("error");
			return;
		}
		res.text(html(letter));
	}

	private void evaluate(Request req, Response res) throws IOException, JSONException {
		String sysid = req.param("sysid", "");
		JSONObject letter;
		if (req.params.containsKey("transactid")) {
			letter = letter(sysid, req.param("transactid", ""));
		} else {
			letter = letter(sysid, req.param("mailnumber", ""));
			if (letter != null && !letter.getString("querycode").equals(req.param("querycode", ""))) {
				letter = null;
			}
		}
		String grade = req.param("grade", "");
		if (letter == null) {
			res.json(error("1", "未找到该信件"));
		} else if ("".equals(letter.getString("reply"))) {
			res.json(error("3", "该信件尚未答复，暂不能评价"));
		} else if (!grade.matches("[123]")) {
			res.json(error("4", "评价等级有误"));
		} else {
			List<JSONObject> grades = StubServer.store("mailbox.grades");
			synchronized (grades) {
				grades.add(new JSONObject().put("id", letter.getString("id")).put("grade", grade));
			}
			res.json(new JSONObject().put("errorCode", "").put("errorMsg", "").put("message", "评价成功"));
		}
	}

	/** Sends the "SMS": the code comes back in the reply, with the session it belongs to. */
	private void verifyPhone(Request req, Response res) throws IOException, JSONException {
		String phone = req.param("phone", "");
		if (!phone.matches("1\\d{10}") || !md5(phone).equalsIgnoreCase(req.param("strphone", ""))) {
			res.json(new JSONObject().put("result", "false").put("message", "手机号码有误"));
			return;
		}
		String code = String.format("%06d", random.nextInt(1000000));
		String sessionId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		List<JSONObject> sessions = StubServer.store("mailbox.sessions");
		synchronized (sessions) {
			sessions.add(new JSONObject().put("sessionId", sessionId).put("phone", phone).put("code", code));
		}
		res.json(new JSONObject().put("result", "true").put("message", "验证码已发送至" + phone).put("code", code)
				.put("sessionId", sessionId));
	}

	private static String cookie(Request req, String name) {
		String header = req.header("Cookie");
		if (header != null) {
			for (String part : header.split(";")) {
				String[] pair = part.trim().split("=", 2);
				if (pair.length == 2 && pair[0].equals(name)) {
					return pair[1];
				}
			}
		}
		return "";
	}

	/**
	 * A letter from a logged-in user (userid), or one whose phone was verified: the session named
	 * by the JSESSIONID cookie must hold that phone and the code sent.
	 */
	private void submitLetter(Request req, Response res) throws IOException, JSONException {
		String sysid = req.param("sysid", "");
		JSONObject mailbox = mailboxData().getJSONObject("mailboxes").optJSONObject(sysid);
		if (mailbox == null) {
			res.json(error("1", "信箱不存在"));
			return;
		}
		String title = given(req, "title");
		String name = given(req, "name");
		String phone = given(req, "mphone");
		String content = given(req, "content");
		if ("".equals(title) || "".equals(name) || "".equals(phone) || "".equals(content)) {
			res.json(error("5", "信件内容不完整"));
			return;
		}
		String groupid = given(req, "groupid");
		JSONArray groups = mailbox.getJSONArray("group");
		boolean groupFound = groups.length() == 0;
		for (int i = 0; i < groups.length(); i++) {
			groupFound |= groups.getJSONObject(i).getString("groupid").equals(groupid);
		}
		if (!groupFound) {
			res.json(error("7", "请选择受理部门"));
			return;
		}
		String userid = given(req, "userid");
		if (!"".equals(userid)) {
			if (userById(userid) == null) {
				res.json(error("8", "用户不存在"));
				return;
			}
		} else {
			String sessionId = cookie(req, "JSESSIONID");
			List<JSONObject> sessions = StubServer.store("mailbox.sessions");
			JSONObject session = null;
			synchronized (sessions) {
				for (JSONObject s : sessions) {
					if (s.getString("sessionId").equals(sessionId)) {
						session = s;
					}
				}
				if (session == null || !session.getString("phone").equals(phone)
						|| !session.getString("code").equals(req.param("code", ""))) {
					res.json(error("6", "验证码错误或已失效"));
					return;
				}
				sessions.remove(session);
			}
		}
		List<JSONObject> posted = StubServer.store("mailbox.letters");
		String id;
		String querycode = String.format("%06d", random.nextInt(1000000));
		synchronized (posted) {
			id = String.valueOf(20150001 + posted.size());
			posted.add(new JSONObject().put("id", id).put("sysid", sysid).put("groupid", groupid).put("userid", userid)
					.put("ispublic", req.param("ispublic", "1")).put("title", title).put("name", name)
					.put("mphone", phone).put("email", given(req, "email")).put("content", content)
					.put("querycode", querycode).put("state", "待处理").put("submitdate", LocalDate.now().toString())
					.put("reply", ""));
		}
		res.json(new JSONObject().put("result", "true").put("message", "提交成功，受理编号" + id + "，查询码" + querycode)
				.put("transactno", id).put("querycode", querycode));
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- online surveys

	private static List<JSONObject> surveys() throws IOException, JSONException {
		JSONArray array = new JSONObject(StubServer.dataText("survey/surveys.json")).getJSONArray("surveys");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		// Pinned (topid) first, then the newest (orderid).
		list.sort(Comparator.comparing((JSONObject s) -> Integer.parseInt(s.optString("topid", "0")))
				.thenComparing(s -> Integer.parseInt(s.optString("orderid", "0"))).reversed());
		return list;
	}

	private static JSONObject survey(String id) throws IOException, JSONException {
		for (JSONObject survey : surveys()) {
			if (survey.getString("surveyID").equals(id)) {
				return survey;
			}
		}
		return null;
	}

	/**
	 * type 1: the first page; type 2: the page after the item named by topid and orderid. key
	 * changes whenever the set of surveys does. An empty page is an empty reply (no more).
	 */
	private void surveyList(Request req, Response res) throws IOException, JSONException {
		List<JSONObject> all = surveys();
		int size = Math.max(1, req.intParam("page", 10));
		int from = 0;
		if (req.intParam("type", 1) == 2) {
			from = all.size();
			for (int i = 0; i < all.size(); i++) {
				if (all.get(i).getString("orderid").equals(req.param("orderid", ""))
						&& all.get(i).getString("topid").equals(req.param("topid", ""))) {
					from = i + 1;
				}
			}
		}
		StringBuilder ids = new StringBuilder();
		JSONArray info = new JSONArray();
		for (int i = 0; i < all.size(); i++) {
			JSONObject survey = all.get(i);
			ids.append(survey.getString("surveyID")).append(',');
			if (i >= from && i < from + size) {
				JSONObject item = new JSONObject(survey.toString());
				item.remove("questions");
				info.put(item);
			}
		}
		if (info.length() == 0) {
			res.text("");
			return;
		}
		res.json(new JSONObject().put("key", md5(ids.toString()).substring(0, 8)).put("info", info));
	}

	private static List<JSONObject> votes(String surveyId) throws JSONException {
		List<JSONObject> votes = StubServer.store("survey.votes");
		List<JSONObject> found = new ArrayList<JSONObject>();
		synchronized (votes) {
			for (JSONObject vote : votes) {
				if (vote.getString("surveyID").equals(surveyId)) {
					found.add(vote);
				}
			}
		}
		return found;
	}

	/** The questions with their totals, counting the votes cast here; with the per-option counts for results. */
	private void surveyQuestions(Request req, Response res, boolean withCounts) throws IOException, JSONException {
		JSONObject survey = survey(req.param("surveyid", ""));
		JSONArray reply = new JSONArray();
		if (survey != null) {
			List<JSONObject> votes = votes(survey.getString("surveyID"));
			JSONArray questions = survey.getJSONArray("questions");
			for (int i = 0; i < questions.length(); i++) {
				JSONObject question = new JSONObject(questions.getJSONObject(i).toString());
				String qid = question.getString("titieId");
				int total = question.getInt("total");
				JSONArray options = question.getJSONArray("answerArray");
				for (JSONObject vote : votes) {
					JSONArray values = answer(vote, qid);
					if (values == null) {
						continue;
					}
					total++;
					for (int j = 0; j < options.length(); j++) {
						JSONObject option = options.getJSONObject(j);
						for (int k = 0; k < values.length(); k++) {
							if (values.getString(k).equals(option.getString("answerId"))) {
								option.put("answerNum", option.getInt("answerNum") + 1);
							}
						}
					}
				}
				question.put("total", total);
				if (!withCounts) {
					for (int j = 0; j < options.length(); j++) {
						options.getJSONObject(j).remove("answerNum");
					}
				}
				reply.put(question);
			}
		}
		res.json(reply);
	}

	private static JSONArray answer(JSONObject vote, String questionId) throws JSONException {
		JSONArray answers = vote.getJSONArray("answers");
		for (int i = 0; i < answers.length(); i++) {
			if (answers.getJSONObject(i).getString("id").equals(questionId)) {
				return answers.getJSONObject(i).getJSONArray("values");
			}
		}
		return null;
	}

	/**
	 * result = {"surveyID": "<id>","answers":[{"id":"<question>","values":["<option>",...]},...]}
	 * (the voting page's getcheckvalue.js). One vote per device (uuid) and survey; every question
	 * answered, one option for a single choice.
	 */
	private void vote(Request req, Response res) throws IOException, JSONException {
		JSONObject result;
		try {
			result = new JSONObject(req.param("result", ""));
		} catch (JSONException e) {
			res.json(new JSONObject().put("result", "fail").put("message", "投票数据有误"));
			return;
		}
		JSONObject survey = survey(result.optString("surveyID"));
		String message = null;
		if (survey == null) {
			message = "调查不存在";
		} else if (!"1".equals(survey.getString("surveyState"))) {
			message = "调查已结束";
		} else if (result.optJSONArray("answers") == null) {
			message = "投票数据有误";
		} else {
			String uuid = req.param("uuid", "");
			for (JSONObject vote : votes(survey.getString("surveyID"))) {
				if (vote.getString("uuid").equals(uuid)) {
					message = "您已经参加过本次调查";
				}
			}
			JSONArray questions = survey.getJSONArray("questions");
			for (int i = 0; message == null && i < questions.length(); i++) {
				JSONObject question = questions.getJSONObject(i);
				if ("3".equals(question.getString("type"))) {
					continue;
				}
				JSONArray values = answer(result, question.getString("titieId"));
				if (values == null || values.length() == 0) {
					message = "请回答所有问题";
				} else if ("1".equals(question.getString("type")) && values.length() > 1) {
					message = "单选题只能选择一项";
				} else {
					for (int k = 0; k < values.length(); k++) {
						boolean known = false;
						JSONArray options = question.getJSONArray("answerArray");
						for (int j = 0; j < options.length(); j++) {
							known |= options.getJSONObject(j).getString("answerId").equals(values.getString(k));
						}
						if (!known) {
							message = "选项不存在";
						}
					}
				}
			}
		}
		if (message != null) {
			res.json(new JSONObject().put("result", "fail").put("message", message));
			return;
		}
		List<JSONObject> votes = StubServer.store("survey.votes");
		synchronized (votes) {
			votes.add(new JSONObject().put("surveyID", survey.getString("surveyID")).put("uuid", req.param("uuid", ""))
					.put("answers", result.getJSONArray("answers")));
		}
		res.json(new JSONObject().put("result", "success").put("message", "投票成功"));
	}
}
