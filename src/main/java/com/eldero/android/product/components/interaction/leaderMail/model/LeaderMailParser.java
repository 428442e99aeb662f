/*
 * Turns JSON response strings from the leader-mail service into model objects: a group list, a
 * submit result, a transaction list, login user info and a plain status. Each parse method returns
 * an empty list or a fresh object when the content is null or empty. On a parse error the
 * exception is printed, and the caller gets whatever was filled in before it. Only
 * parseSubmitResult uses the DbUtils handle from the constructor, storing a successful submit with
 * db.replace. The two errorCode/errorMsg field pairs outlive each call and hold the values from
 * the last response that parsed as JSON.
 */
package com.eldero.android.product.components.interaction.leaderMail.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lidroid.xutils.DbUtils;

public class LeaderMailParser {

	/**
	 * Set by parseGroups; cleared only after the content parses as a JSON object, so invalid JSON
	 * leaves the previous call's values in place.
	 */
	private String errorCode = "";//错误代码
	private String errorMsg = "";//错误信息
	
	private DbUtils db;
	
	/**
	 * Same role as errorCode and errorMsg, but owned by parseSubmitResult.
	 */
	private String submitErrorCode = "";//错误代码
	private String submitErrorMsg = "";//错误信息
	
	public LeaderMailParser(DbUtils db) {
		this.db = db;
	}
	
	/**
	 * Returns a raw list of MailContact. A non-empty errorCode yields a single entry carrying only
	 * the code and message, so callers must check the first entry's error code before reading
	 * group fields. Example: {"errorCode":"1","errorMsg":"x"} gives one entry with code 1, and
	 * {"group":[{"groupid":"7"}]} gives one entry with group id 7 and no name.
	 */
	public ArrayList parseGroups(String content) {
		ArrayList list = new ArrayList();
		if (content !=null && !"".equals(content)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				errorCode = "";
				errorMsg = "";
				if (!jsonObject.isNull("errorCode")) {
					errorCode = jsonObject.getString("errorCode");
				}
				if (!jsonObject.isNull("errorMsg")) {
					errorMsg = jsonObject.getString("errorMsg");
				}
				if (!"".equals(errorCode)) {
					MailContact mailGroupEntity = new MailContact();
					mailGroupEntity.setErrorCode(errorCode);
					mailGroupEntity.setErrorMsg(errorMsg);
					list.add(mailGroupEntity);
				} else {
					// getJSONArray throws when "group" is absent or null, so a response with
					// neither errorCode nor group ends in the catch and returns an empty list; a
					// failure partway through keeps the entries added so far.
					JSONArray jsonArray = jsonObject.getJSONArray("group");
					for(int i = 0; i < jsonArray.length(); i++) {
						// Each element is rebuilt from its string form into a new JSONObject;
						// absent or null keys leave the matching setter uncalled.
						JSONObject json = new JSONObject(String.valueOf(jsonArray.getJSONObject(i)));
						MailContact mailGroupEntity = new MailContact();
						if (!json.isNull("groupid")) {
							mailGroupEntity.setGroupId(json.getString("groupid"));
						}
						if (!json.isNull("groupname")) {
							mailGroupEntity.setGroupName(json.getString("groupname"));
						}
						list.add(mailGroupEntity);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * Always returns an entity. With an error code it carries only the code and message; otherwise
	 * it carries result, message, transaction number and query code, gets a submit time and is
	 * written to the database.
	 */
	public LeaderMailSubmitEntity parseSubmitResult(String content) {
		LeaderMailSubmitEntity entity = new LeaderMailSubmitEntity();
		if (content !=null && !"".equals(content)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				submitErrorCode = "";
				submitErrorMsg = "";
				if (!jsonObject.isNull("errorCode")) {
					submitErrorCode = jsonObject.getString("errorCode");
				}
				if (!jsonObject.isNull("errorMsg")) {
					submitErrorMsg = jsonObject.getString("errorMsg");
				}
				if (!"".equals(submitErrorCode)) {
					entity.setErrorCode(submitErrorCode);
					entity.setErrorMsg(submitErrorMsg);
				} else {
					if (!jsonObject.isNull("result")) {
						entity.setSubmitResult(jsonObject.getString("result"));
					}
					if (!jsonObject.isNull("message")) {
						entity.setSubmitMessage(jsonObject.getString("message"));
					}
					if (!jsonObject.isNull("transactno")) {
						entity.setSubmitTransactno(jsonObject.getString("transactno"));
					}
					if (!jsonObject.isNull("querycode")) {
						entity.setSubmitQuerycode(jsonObject.getString("querycode"));
					}
					// The submit time is System.currentTimeMillis() written as a decimal string.
					entity.setSubmittime(String.valueOf(System.currentTimeMillis()));
					// The catch below covers Exception, so a database failure is only printed and
					// the caller still receives the filled entity.
					db.replace(entity);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return entity;
	}
	
	/**
	 * Unlike parseGroups, no error fields are read; a missing or null transactlist gives an empty
	 * list. Each element becomes a MailAddress holding whichever of id, title, state and
	 * submitdate are present.
	 */
	public ArrayList parseTransactions(String content) {
		ArrayList list = new ArrayList();
		if (content !=null && !"".equals(content)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				if (!jsonObject.isNull("transactlist")) {
					JSONArray jsonArray = jsonObject.getJSONArray("transactlist");
					for(int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = new JSONObject(String.valueOf(jsonArray.getJSONObject(i)));
						MailAddress transaction = new MailAddress();
						if (!json.isNull("id")) {
							transaction.setTransactId(json.getString("id"));
						}
						if (!json.isNull("title")) {
							transaction.setTitle(json.getString("title"));
						}
						if (!json.isNull("state")) {
							transaction.setState(json.getString("state"));
						}
						if (!json.isNull("submitdate")) {
							transaction.setSubmitDate(json.getString("submitdate"));
						}
						list.add(transaction);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * Each present key is copied on its own, so an error response can still carry user fields. The
	 * result is set to "true" only when userid is present; otherwise it is not set here.
	 */
	public LoginResult parseUserInfo(String content) {
		LoginResult result = new LoginResult();
		if (content !=null && !"".equals(content)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				if (!jsonObject.isNull("errorCode")) {
					result.setErrorCode(jsonObject.getString("errorCode"));
				}
				if (!jsonObject.isNull("errorMsg")) {
					result.setErrorMsg(jsonObject.getString("errorMsg"));
				}
				if (!jsonObject.isNull("userid")) {
					result.setResult("true");
					result.setUserId(jsonObject.getString("userid"));
				}
				if (!jsonObject.isNull("logid")) {
					result.setLoginId(jsonObject.getString("logid"));
				}
				if (!jsonObject.isNull("name")) {
					result.setUserName(jsonObject.getString("name"));
				}
				if (!jsonObject.isNull("phone")) {
					result.setUserPhone(jsonObject.getString("phone"));
				}
				if (!jsonObject.isNull("email")) {
					result.setUserEmail(jsonObject.getString("email"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Copies errorCode, errorMsg and message when present and reads nothing else; empty input
	 * returns a fresh MailStatus.
	 */
	public MailStatus parseResult(String content) {
		MailStatus status = new MailStatus();
		if (content !=null && !"".equals(content)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				if (!jsonObject.isNull("errorCode")) {
					status.setErrorCode(jsonObject.getString("errorCode"));
				}
				if (!jsonObject.isNull("errorMsg")) {
					status.setErrorMsg(jsonObject.getString("errorMsg"));
				}
				if (!jsonObject.isNull("message")) {
					status.setMessage(jsonObject.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return status;
	}
}
