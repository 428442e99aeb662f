/*
 * Runs the survey network requests and turns each reply into a Message for the Handler given at
 * construction. Each request is tagged with one of the MSG_ codes, and NetworkRequest reports back
 * through onSuccess or onFail with that code. onSuccess uses the code to pick the parser call.
 * List replies go to SurveyParser.parseSurveyInfo with the mode remembered from requestList, and
 * the list screen then reads them back through queryList. Vote flags live in the surveys shared
 * preferences, written by markVoted and read by hasVoted.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.parse;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 处理网上调查请求数据并解析
 */
public class SurveyDataManager implements RequestCallback {
	/**
	 * 调查列表
	 */
	public static int MSG_LIST = 0;

	/**
	 * 调查详情（投票页面）
	 */
	public static int MSG_STATS = 111;

	/**
	 * 调查结果
	 */
	public static int MSG_RESULT = 222;

	/**
	 * 调查投票的返回值
	 */
	public static int MSG_SUBMIT = 333;


	private Handler handler;
	private Activity activity;
	/**
	 * Mode of the latest requestList call, read when the list reply is parsed in onSuccess; a
	 * later call overwrites it.
	 */
	private int requestMode;

	/**
	 * 构造函数
	 */
	public SurveyDataManager(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * One page of the local list that parseSurveyInfo keeps, in the order the server sent it;
	 * type is not used.
	 */
	public ArrayList queryList(int type, int pageIndex, int pageSize) {
		ArrayList surveyItems = new ArrayList();
		try {
			// Pages by row order with offset (pageIndex - 1) * pageSize, so pageIndex 3 with
			// pageSize 10 skips 20 rows and reads rows 21 to 30.
			surveyItems.addAll(DbUtils.create(activity, "jmportal.db", 1, null).findAll(Selector.from(SurveyItem.class)
					.orderBy("rowid").limit(pageSize).offset((pageIndex - 1) * pageSize)));
		} catch (DbException e) {
			// A database error is only logged, and the method then returns the empty list.
			e.printStackTrace();
		}
		return surveyItems;
	}

	/**
	 * 请求调查列表
	 * 
	 * @param type       列表类型
	 * @param keyOne     第一个关键字，可以为空字符串（""）
	 * @param keyTwo     第二个关键字，可以为空字符串（""）
	 * @param lastTime   第三个关键字，可以为空字符串（""）
	 * @param researchId researchkey 配置值
	 * @param requestMode 请求方式（1为刷新，2为加载更多）
	 * @param pageSize   请求的数据条数
	 */
	public void requestList(int type, String keyOne, String keyTwo, String lastTime, String researchId, int requestMode, int pageSize) {
		// 记录当前请求方式，在返回时交给解析使用
		this.requestMode = requestMode;
		// 从网络请求调查列表
		String url = ApiUrls.getInstance().getSurveyListUrl(type, keyOne, keyTwo, lastTime,researchId, requestMode, pageSize);
		// The requestMode argument, 1 or 2, goes in the URL's type slot.
		NetworkRequest.request(url, MSG_LIST, this);
	}

	/**
	 * 从服务器请求调查详情
	 * 
	 * @param id 查询的调查具体id
	 */
	public void requestStatistics(String id) {
		// 从网络请求调查详情
		String url = ApiUrls.getInstance().getSurveyDetailUrl(id);
		NetworkRequest.request(url, MSG_STATS, this);
	}

	/**
	 * 从服务器提交投票信息
	 * 
	 * @param str 处理后的投票ID字符串
	 */
	public void submitSurvey(String str) {
		// 向服务器提交投票
		String url = ApiUrls.getInstance().getSurveySubmitUrl();
		HashMap params = new HashMap();
		// The vote is posted as form fields: the app, platform, device and version values from
		// AppConfig, plus the prepared result string.
		params.put("siteId", AppConfig.appId);
		params.put("clientType", AppConfig.platformId);
		params.put("uuid", AppConfig.deviceId);
		params.put("version", AppConfig.appVersion);
		params.put("result", str);
		NetworkRequest.post(url, params, MSG_SUBMIT, this);
	}

	/**
	 * 请求调查结果
	 * 
	 * @param researchId 查询的调查具体id
	 */
	public void requestResult(String researchId) {
		String url = ApiUrls.getInstance().getSurveyResultUrl(researchId);
		NetworkRequest.request(url, MSG_RESULT, this);
	}

	/**
	 * Remembers that the survey surveyId was voted on (see hasVoted).
	 */
	public void markVoted(String surveyId) {
		// commit writes the flag synchronously before it returns.
		activity.getSharedPreferences("surveys", Context.MODE_PRIVATE).edit().putBoolean(surveyId, true).commit();
	}

	@Override
	public void onSuccess(Bundle msgData, int whatFlag) {
		// The reply text is read under NetConstants.RESULT_KEY for every kind of request.
		String info = msgData.getString(NetConstants.RESULT_KEY);
		Message message = new Message();
		SurveyParser parser = new SurveyParser(activity);
		if (whatFlag == MSG_LIST) {
			//请求调查列表
			// The list message carries no obj; the list handler reloads items through queryList.
			parser.parseSurveyInfo(info, requestMode);
			message.what = MSG_LIST;
		} else if (whatFlag == MSG_STATS) {
			//请求调查详情，生成投票页面
			ArrayList surveyQuestions = parser.parseSurveyList(info);
			String html = buildHtml(surveyQuestions);
			message.what = MSG_STATS;
			// The voting page goes out as an HTML string in obj.
			message.obj = html;
		} else if (whatFlag == MSG_RESULT) {
			//请求调查结果
			ArrayList surveyItems = parser.parseSurveyList(info);
			message.what = MSG_RESULT;
			// Result replies carry the parsed list in obj; SurveyResultHandler puts it into the
			// result activity's items.
			message.obj = surveyItems;
		} else if (whatFlag == MSG_SUBMIT) {
			//投票结果
			Bundle bundle = parser.parseResultBundle(info);
			message.what = MSG_SUBMIT;
			// Vote replies carry the Bundle from parseResultBundle.
			message.obj = bundle;
		}
		// One message is sent per reply, on the handler passed to the constructor.
		handler.sendMessage(message);
	}

	@Override
	public void onFail(Bundle msgData, int whatFlag) {
		String info = msgData.getString(NetConstants.RESULT_KEY);
		// Only the bad-network and no-more replies show a toast; other failures are silent.
		if (NetConstants.BAD_NET.equals(info)) {
			Toast.makeText(activity, activity.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
		} else if (NetConstants.NO_MORE.equals(info)) {
			Toast.makeText(activity, activity.getString(R.string.nomore), Toast.LENGTH_SHORT).show();
		}
		Message msg = new Message();
		// Every failure still sends AppConfig.requestFailed so the screen's handler runs; the list
		// handler stops its refresh and load-more indicators on any message.
		msg.what = AppConfig.requestFailed;
		handler.sendMessage(msg);
	}

	/**
	 * 根据问题列表生成投票页面的HTML
	 * 
	 * @param questions 调查的问题集合
	 * @return 投票页面的HTML
	 */
	private String buildHtml(ArrayList questions) {
		// The page loads getcheckvalue.js from the app assets, then adds one table for each
		// question of type 1 or 2.
		String source = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\" />"
				+ "<style type=\"text/css\">.bk {BORDER-bottom: rgb(221,221,221) 1px groove;}"
				+ "body {background-color: #EEE;color:#333333;font-size:16px;}" + ".btfont{font-size:18px;font-weight:bold;}" + "</style>"
				+ "<script src=\"file:///android_asset/getcheckvalue.js\" type=\"text/javascript\"></script>" + "</head><body bgcolor=\"#eeeeee\">";
		for (int i = 0; i < questions.size(); i++) {
			SurveyQuestion question = (SurveyQuestion) questions.get(i);
			if ("1".equals(question.getType())) {
				// Each question gets a hidden titleid checkbox whose value is the question id and
				// whose value2 is its type, here 1.
				source += "<table align=\"center\" width=\"99%\" border=\"0\" cellpadding=\"7\" cellspacing=\"0\" border=\"0\">" + "<tr><td colspan=\"2\" align=\"left\" bgcolor=\"#FFFFFF\"><font class=\"btfont\">" + question.getTitle()
						+ "</font><input style=\"display:none;\"" + " type=\"checkbox\" name=\"titleid\" id=\"titleid\" " + "value=\"" + question.getId() + "\" value2 = \"1\"/></td></tr>"
						+ "<tr><td width=\"50%\" align=\"left\" bgcolor=\"#FFFFFF\" class=\"bk\">单选</td>" + "<td align=\"right\" bgcolor=\"#FFFFFF\" class=\"bk\">" + question.getTotal() + "人已投</td></tr>"
						+ "<tr><td colspan=\"2\" align=\"center\" bgcolor=\"#FFFFFF\">" + "<table width=\"98%\" border=\"0\" cellpadding=\"7\" cellspacing=\"0\">";
				ArrayList<SurveyOption> options = question.getOptions();
				for (SurveyOption surveyItem : options) {
					// Single-choice options share the radio group name radio plus the question id,
					// so every option of question 7 is named radio7 and only one can be checked;
					// each input's value is the option id.
					source += "<tr><td align=\"left\" class=\"bk\">" + surveyItem.getTitle() + "</td>" + "<td align=\"center\" valign=\"middle\" class=\"bk\">"
							+ "<input type=\"radio\" name=\"radio" + question.getId() + "\" " + "id=\"radio" + question.getId() + "\" " + "value=\"" + surveyItem.getId() + "\" />" + "</td></tr>";
				}
				source += "</table></td></tr></table><br>";
			} else if ("2".equals(question.getType())) {
				source += "<table align=\"center\" width=\"99%\" border=\"0\" cellpadding=\"7\" cellspacing=\"0\">" + "<tr><td colspan=\"2\" align=\"left\" bgcolor=\"#FFFFFF\"><font class=\"btfont\">" + question.getTitle()
						+ "</font><input style=\"display:none;\"" + " type=\"checkbox\" name=\"titleid\" id=\"titleid\" " + "value=\"" + question.getId() + "\" value2 = \"2\"/></td></tr>"
						+ "<tr><td width=\"50%\" align=\"left\" bgcolor=\"#FFFFFF\" class=\"bk\">多选</td>" + "<td align=\"right\" bgcolor=\"#FFFFFF\" class=\"bk\">" + question.getTotal() + "人已投</td></tr>"
						+ "<tr><td colspan=\"2\" align=\"center\" bgcolor=\"#FFFFFF\">" + "<table width=\"98%\" border=\"0\" cellpadding=\"7\" cellspacing=\"0\">";
				ArrayList<SurveyOption> options = question.getOptions();
				for (SurveyOption surveyItem : options) {
					// Multiple-choice options share the name chk plus the question id, and each
					// checkbox can be checked on its own.
					source += "<tr><td align=\"left\" class=\"bk\">" + surveyItem.getTitle() + "</td>" + "<td align=\"center\" valign=\"middle\" class=\"bk\">"
							+ "<input type=\"checkbox\" name=\"chk" + question.getId() + "\" " + "id=\"chk" + question.getId() + "\" " + "value=\"" + surveyItem.getId() + "\" />" + "</td></tr>";
				}
				source += "</table></td></tr></table><br>";
			} else if ("3".equals(question.getType())) {
				// 类型3的问题不生成内容
			}
		}
		// Questions of type 3 or any other type add nothing, so a list with no type 1 or 2
		// questions yields a page with only the head.
		source += "</body></html>";
		return source;
	}

	/**
	 * True for the surveys voted on (markVoted), whose state 1 items then open the result page.
	 */
	public boolean hasVoted(String surveyId) {
		// Reads the same surveys preferences file that markVoted writes; a survey never marked
		// gives false.
		return activity.getSharedPreferences("surveys", Context.MODE_PRIVATE).getBoolean(surveyId, false);
	}

}
