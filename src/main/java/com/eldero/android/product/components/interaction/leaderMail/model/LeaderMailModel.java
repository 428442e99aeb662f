/*
 * Central model of the leader-mail screens: its request methods build a URL through ApiUrls, start
 * the request (NetworkRequest for most, postAsync for the form submit) and pair it with a callback
 * class from this package. The callbacks read the model's activity, parser and preferences and
 * report results by posting a Message to the handler given at construction, mostly tagged with the
 * request's number, such as 111 for submits or 555 for login. The model also owns the local
 * database of submitted items and the "user" preferences holding login state.
 */
package com.eldero.android.product.components.interaction.leaderMail.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.android.platform.BaseEntity;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class LeaderMailModel {

	Activity activity;

	private DbUtils dbManager;

	/**
	 * Every callback that reports a result posts it here; the receiver tells replies apart by
	 * what, arg1 or the data Bundle.
	 */
	Handler handler;

	/**
	 * Filled by ItemListCallback; fetchList clears it before each request.
	 */
	ArrayList items = new ArrayList();

	LeaderMailParser store;

	SharedPreferences preferences;

	/**
	 * Together with message and code, written by JsonResultCallback only when the reply carries
	 * the field.
	 */
	String result;

	String message;

	String code;

	public LeaderMailModel(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// Opens jmportal.db, which deleteSubmit and getLocalSubmits query and which the parser
		// receives below.
		dbManager = DbUtils.create(activity, "jmportal.db", 1, null);
		dbManager.configAllowTransaction(true);
		dbManager.configDebug(true);

		// The "user" file holds the login data LoginCallback writes; isLoggedIn reads it and
		// logout clears it.
		preferences = activity.getSharedPreferences("user", Context.MODE_PRIVATE);

		store = new LeaderMailParser(dbManager);
	}

	/**
	 * 
	 * @param url
	 *            提交地址
	 * @param map
	 *            提交留言需要的字段
	 * @param sessionId
	 *            session
	 * @return 服务器返回的内容，状态码不是200时为null
	 */
	final String postForm(String url, Map map, String sessionId) throws IOException {
		String result = null;// 《当返回的是字符串使用》
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		// With a null or empty session id the request goes without a cookie; otherwise it joins
		// the server session through JSESSIONID.
		if (sessionId != null && !"".equals(sessionId)) {
			httpPost.setHeader("Cookie", "JSESSIONID=" + sessionId);
		}
		List list = new ArrayList();
		Set keys = map.keySet();
		for (Iterator i = keys.iterator(); i.hasNext();) {
			// Keys and values are cast to String, so a map holding other types throws
			// ClassCastException, which HttpPostTask turns into a server-error failure.
			String key = (String) i.next();
			list.add(new BasicNameValuePair(key, (String) map.get(key)));
		}

		// 提交的内容
		UrlEncodedFormEntity entity;
		entity = new UrlEncodedFormEntity(list, "utf-8");
		httpPost.setEntity(entity);

		try {
			HttpResponse httpResponse = client.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
			} else if (httpResponse.getEntity() != null) {
				// A non-200 body is drained so its connection can be released before shutdown.
				httpResponse.getEntity().consumeContent();
			}
		} finally {
			// Each call builds its own client, so shutting its connection manager down here frees
			// its connections whether the request returned or threw.
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * 提交我要 留言时的操作
	 * 
	 * @param bundle
	 */
	public void submitEntity(Bundle bundle) {
		String url = ApiUrls.getInstance().getMessageSubmitUrl(bundle);
		// Request code 111 matches the arg1 used by the replies of both submit paths, so the
		// handler treats them alike.
		NetworkRequest.request(url, 111, new SubmitEntityCallback(this));
	}
	
	
	/**
	 * 以POST表单方式提交留言
	 * @param bundle
	 */
	@SuppressLint("NewApi")
	public void submitLeaderMail(Bundle bundle,String sessionId) {
		String url = ApiUrls.getInstance().getMessageBaseUrl();
		Map map = new HashMap();
		map.put("uuid", AppConfig.deviceId);
		map.put("sysid", AppConfig.mailSysId);
		map.put("ispublic", bundle.getString("ispublic"));
		map.put("title", bundle.getString("title"));
		map.put("name", bundle.getString("name"));
		map.put("mphone", bundle.getString("mphone"));
		map.put("email", bundle.getString("email"));
		map.put("content", bundle.getString("content"));
		map.put("code", bundle.getString("code"));
		map.put("groupid", bundle.getString("groupid"));
		// Unlike the other fields, a missing filepath is sent as "" rather than null.
		String filepath = bundle.getString("filepath", "") ;
		map.put("filepath", filepath);
		map.put("userid", bundle.getString("userid"));
		// The form POST runs in HttpPostTask, whose successful body SubmitJsonCallback reads from
		// the "json_data" key.
		postAsync(url, map, 111, new SubmitJsonCallback(this),sessionId);
	}
	
	
	public void deleteSubmit(String transactno) {

		try {
			/* 1.确定删除条件 */
			WhereBuilder whereBuilder = WhereBuilder.b("sysid", "=", AppConfig.mailSysId).and("transactno", "=", transactno);
			/* 2.删除 */
			dbManager.delete(LeaderMailSubmitEntity.class, whereBuilder);

		} catch (DbException e) {
			// A database error is printed and dropped, so the caller cannot tell whether a row was
			// removed.
			e.printStackTrace();
		}

	}

	public void login(String loginId, String loginPwd) {
		String url = ApiUrls.getInstance().getLoginUrl(loginId, loginPwd);
		NetworkRequest.request(url, 555, new LoginCallback(this,loginId,loginPwd));
	}

	public void submitEvaluation(String sysId, String transactId, String mailNumber, String queryCode, String grade) {
		String url;
		// Only an empty transactId selects the mail grade URL: transactId "" uses getMailGradeUrl
		// with mailNumber and queryCode, while any other value, null included, uses
		// getTransactionGradeUrl.
		if (!"".equals(transactId)) {
			url = ApiUrls.getInstance().getTransactionGradeUrl(transactId, grade);
		} else {
			url = ApiUrls.getInstance().getMailGradeUrl(mailNumber, queryCode, grade);
		}
		NetworkRequest.request(url, 666, new DetailCallback(this));
	}

	public void postAsync(String url, Map params, int whatValue, RequestCallback callback,String sessionId) {
		// whatValue becomes the requestCode the callback later receives as whatcode.
		new HttpPostTask(this, url, params, sessionId, callback, whatValue).execute(new Void[0]);
	}
	
	
	public boolean isLoggedIn() {
		// A missing userId reads as "", so the user counts as logged out until LoginCallback
		// stores one.
		return !"".equals(preferences.getString("userId", ""));
	}

	public void logout() {
		// Clearing removes every login value LoginCallback saved, so isLoggedIn returns false
		// afterwards.
		preferences.edit().clear().commit();
	}

	/**
	 * 获取我的留言列表数据 ---初始化和刷新公用
	 * 
	 * @param bundle
	 */
	public void fetchList(Bundle bundle) {
		items.clear();
		String url = ApiUrls.getInstance().getLoginQueryUrl(bundle);
		NetworkRequest.request(url, 222, new ItemListCallback(this));
	}

	public void requestVerifyCode(String phone) {
		String url = ApiUrls.getInstance().getSignedPhoneUrl(phone);
		NetworkRequest.request(url, 333, new JsonResultCallback(this));
	}

	public void queryMail(String mailNumber, String queryCode) {
		String url = ApiUrls.getInstance().getMailQueryUrl(mailNumber, queryCode);
		NetworkRequest.request(url, 444, new ReplyCallback(this));
	}

	public void loadGroups() {
		String url = ApiUrls.getInstance().getSysInfoUrl();
		NetworkRequest.request(url, 0, new ListCallback(this));
	}

	public void fetchTransaction(String transactId, String unused) {
		String url = ApiUrls.getInstance().getTransactionUrl(transactId);
		// Shares code 333 with requestVerifyCode, but TextCallback tags its message with arg1 333
		// while JsonResultCallback sets neither arg1 nor what.
		NetworkRequest.request(url, 333, new TextCallback(this));
	}

	public ArrayList getLocalSubmits() {
		ArrayList resultList = new ArrayList();
		try {
			Selector selector = Selector.from(LeaderMailSubmitEntity.class).where("sysid", "=", AppConfig.mailSysId);
			List<BaseEntity> list = dbManager.findAll(selector);
			if (list != null) {
				// Only a non-null result replaces the empty list, so callers get an empty list
				// when nothing is stored or the query fails.
				resultList = (ArrayList) list;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return resultList;
	}
}
