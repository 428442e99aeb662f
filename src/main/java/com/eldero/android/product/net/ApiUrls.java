/*
 * Builds the request URLs the app sends to its own content and service endpoints and to a
 * third-party data API, returning each as a plain string for the caller to fetch. The single
 * instance from getInstance holds one AppConfig whose instance fields supply most base addresses,
 * while static AppConfig values (site id, platform id, device id, version, page sizes, keys) are
 * read on every call and added as query parameters. Each getter starts a fresh StringBuilder,
 * appends the base, then "?" and name=value pairs joined by "&". Arguments go in verbatim with no
 * encoding, and a null String argument appears as the text "null". The two static URL fields are
 * fixed once at class initialization, and md5Hex digests the phone number and the login password.
 */
package com.eldero.android.product.net;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ApiUrls {

	/**
	 * Stays null until the first getInstance call, then holds the same object for the life of the
	 * class.
	 */
	private static ApiUrls sharedApiUrls = null;

	/**
	 * Created with each ApiUrls, so every instance getter reads its base addresses from this one
	 * AppConfig object; only its instance fields are used here, while the static AppConfig values
	 * are reached through the class.
	 */
	private AppConfig dataSourceConfig = new AppConfig();

	/**
	 * The common parameters siteid, clienttype, uuid and version come first, then solicitationid;
	 * with a null solicitationId the URL ends in "&solicitationid=null", because StringBuilder
	 * appends null as text.
	 */
	public String getOpinionDetailUrl(String solicitationId) {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/YJZJ/OpinionDetail.jsp")
				.append("?siteid=").append(AppConfig.appId)
				.append("&clienttype=").append(AppConfig.platformId)
				.append("&uuid=").append(AppConfig.deviceId)
				.append("&version=").append(AppConfig.appVersion)
				.append("&solicitationid=").append(solicitationId);
		return urlBuilder.toString();
	}

	/**
	 * The int arguments are written in decimal, e.g. ordertype 1, type 0 and page 2 give
	 * "&ordertype=1...&type=0&page=2"; topId, orderId, time and flag pass through as given, so the
	 * caller decides what cursor values the server receives.
	 */
	public String getOpinionListUrl(String solicitationId, int ordertype, String topId, String orderId, String time,
			String flag, int type, int page) {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/YJZJ/OpinionList.jsp")
				.append("?siteid=").append(AppConfig.appId)
				.append("&clienttype=").append(AppConfig.platformId)
				.append("&uuid=").append(AppConfig.deviceId)
				.append("&version=").append(AppConfig.appVersion)
				.append("&solicitationid=").append(solicitationId)
				.append("&ordertype=").append(ordertype)
				.append("&topid=").append(topId).append("&orderid=")
				.append(orderId).append("&time=").append(time)
				.append("&flag=").append(flag).append("&type=").append(type)
				.append("&page=").append(page);
		return urlBuilder.toString();
	}

	/**
	 * Same parameters as getOpinionListUrl minus solicitationid, sent to the topic endpoint.
	 */
	public String getOpinionTopicUrl(int ordertype, String topId,
			String orderId, String time, String flag, int type, int page) {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/YJZJ/OpinionTopic.jsp")
				.append("?siteid=").append(AppConfig.appId)
				.append("&clienttype=").append(AppConfig.platformId)
				.append("&uuid=").append(AppConfig.deviceId)
				.append("&version=").append(AppConfig.appVersion)
				.append("&ordertype=").append(ordertype).append("&topid=")
				.append(topId).append("&orderid=").append(orderId)
				.append("&time=").append(time).append("&flag=").append(flag)
				.append("&type=").append(type).append("&page=").append(page);
		return urlBuilder.toString();
	}

	/**
	 * Returns the bare submit endpoint with no query string, so none of the common parameters
	 * travel with it.
	 */
	public String getOpinionSubmitUrl() {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/YJZJ/OpinionSubmit.jsp");
		return urlBuilder.toString();
	}

	/**
	 * Detail is keyed by surveyid after the common four parameters; getSurveyResultUrl builds an
	 * identical query against the result endpoint.
	 */
	public String getSurveyDetailUrl(String surveyId) {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/WSDC/OnlineSurveyDetail.jsp")
				.append("?siteid=").append(AppConfig.appId)
				.append("&clienttype=").append(AppConfig.platformId)
				.append("&uuid=").append(AppConfig.deviceId)
				.append("&version=").append(AppConfig.appVersion)
				.append("&surveyid=").append(surveyId);
		return urlBuilder.toString();
	}

	/**
	 * Paged survey list with the same ordering and cursor parameters as getOpinionTopicUrl.
	 */
	public String getSurveyListUrl(int ordertype, String topId, String orderId,
			String time, String flag, int type, int page) {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/WSDC/OnlineSurveyList.jsp")
				.append("?siteid=").append(AppConfig.appId)
				.append("&clienttype=").append(AppConfig.platformId)
				.append("&uuid=").append(AppConfig.deviceId)
				.append("&version=").append(AppConfig.appVersion)
				.append("&ordertype=").append(ordertype).append("&topid=")
				.append(topId).append("&orderid=").append(orderId)
				.append("&time=").append(time).append("&flag=").append(flag)
				.append("&type=").append(type).append("&page=").append(page);
		return urlBuilder.toString();
	}

	/**
	 * Bare endpoint with no query string, like getOpinionSubmitUrl.
	 */
	public String getSurveySubmitUrl() {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/WSDC/OnlineSurveySubmit.jsp");
		return urlBuilder.toString();
	}

	public String getSurveyResultUrl(String surveyId) {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/WSDC/OnlineSurveyResult.jsp")
				.append("?siteid=").append(AppConfig.appId)
				.append("&clienttype=").append(AppConfig.platformId)
				.append("&uuid=").append(AppConfig.deviceId)
				.append("&version=").append(AppConfig.appVersion)
				.append("&surveyid=").append(surveyId);
		return urlBuilder.toString();
	}

	/**
	 * Bare query endpoint; unlike the list and article builders below it, no id is appended.
	 */
	public String getHmtQueryUrl() {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/HMT/HMTCX.jsp");
		return urlBuilder.toString();
	}

	/**
	 * itemid is the only parameter; none of the common site, client, device or version values are
	 * added for this endpoint group.
	 */
	public String getHmtListUrl(String itemId) {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/HMT/HMTList.jsp")
				.append("?itemid=").append(itemId);
		return urlBuilder.toString();
	}

	public String getHmtArticleUrl(String telephoneId) {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/HMT/HMTArtical.jsp")
				.append("?telephoneid=").append(telephoneId);
		return urlBuilder.toString();
	}

	// 获取公积金相关信息
	public String getFundAccountUrl(String account, String pfaId,
			String infoId) {
		// Sends account, pfaid and infoid with no common parameters; getLoanAccountUrl has the
		// same shape with loanid in place of pfaid.
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/GJJCX/GJJZH.jsp")
				.append("?account=").append(account).append("&pfaid=")
				.append(pfaId).append("&infoid=").append(infoId);
		return urlBuilder.toString();
	}

	// 查询公积金相关信息
	public String getFundQueryUrl(String account, String password) {
		// Account and password are placed in the query exactly as given, with no digest, unlike
		// getLoginUrl, which runs its password through md5Hex.
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/GJJCX/GJJCX.jsp")
				.append("?account=").append(account).append("&password=")
				.append(password);
		return urlBuilder.toString();
	}

	// 获取公积金相关信息
	public String getLoanAccountUrl(String account, String loanId,
			String infoId) {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/GJJCX/GJJDKZH.jsp")
				.append("?account=").append(account).append("&loanid=")
				.append(loanId).append("&infoid=").append(infoId);
		return urlBuilder.toString();
	}

	// 获取号牌种类
	public static final String plateTypeUrl = "http://v.juhe.cn/wz/hpzl?"
			+ "&key=" + AppConfig.signKey + "&clienttype="
			+ AppConfig.platformId + "&uuid=" + AppConfig.deviceId;

	// 获取交通违章支持的城市
	public static final String cityListUrl = "http://v.juhe.cn/wz/citys?"
			+ "&key=" + AppConfig.signKey + "&clienttype="
			+ AppConfig.platformId + "&uuid=" + AppConfig.deviceId;

	// 查询交通违章
	public String getViolationQueryUrl(String city, String hphm,
			String engineno, String classANo) {
		// Authenticates with AppConfig.signKey and adds clienttype and uuid. Only the exact empty
		// string counts as missing: a null engineno or classANo fails the "".equals test and is
		// appended as "null".
		StringBuilder urlBuilder = new StringBuilder();
		// With engineno "" and classANo "123" this branch gives
		// "...city=C&hphm=H&classano=123&key=..." and drops engineno; if both are empty it still
		// lands here and sends an empty classano.
		if ("".equals(engineno)) {
			urlBuilder.append("http://v.juhe.cn/wz/query?" + "city=" + city
					+ "&hphm=" + hphm + "&classano=" + classANo + "&key="
					+ AppConfig.signKey + "&clienttype=" + AppConfig.platformId
					+ "&uuid=" + AppConfig.deviceId);
		} else if ("".equals(classANo)) {
			// Reached only when engineno is non-empty; here an empty classANo is dropped, so "E1"
			// and "" give "...&hphm=H&engineno=E1&key=...".
			urlBuilder.append("http://v.juhe.cn/wz/query?" + "city=" + city
					+ "&hphm=" + hphm + "&engineno=" + engineno + "&key="
					+ AppConfig.signKey + "&clienttype=" + AppConfig.platformId
					+ "&uuid=" + AppConfig.deviceId);
		} else {
			// Both values are present, so engineno and classano are both sent, in that order.
			urlBuilder.append("http://v.juhe.cn/wz/query?" + "city=" + city
					+ "&hphm=" + hphm + "&engineno=" + engineno + "&classano="
					+ classANo + "&key=" + AppConfig.signKey + "&clienttype="
					+ AppConfig.platformId + "&uuid=" + AppConfig.deviceId);
		}
		return urlBuilder.toString();
	}

	// 查询社保
	public String getSocialSecurityUrl(String name, String idCard) {
		// Name and id number are the only parameters; as with the fund queries, no common
		// parameters are added.
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://api.portal.example/Interface/SBCX/SBCX.jsp")
				.append("?name=").append(name).append("&number=")
				.append(idCard);
		return urlBuilder.toString();
	}

	// 评论提交
	public String getCommentAddUrl() {
		// The comment submit address is returned straight from the config object, with no
		// parameters.
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.commentaddUrl);
		return urlBuilder.toString();
	}

	// 发送手机验证码
	public String getSendCodeUrl(String phone) {
		// Common parameters followed by the phone number as given; getSignedPhoneUrl instead also
		// sends an MD5 digest of the number.
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.sendcodeUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&uuid=")
				.append(AppConfig.deviceId).append("&phone=").append(phone);
		return urlBuilder.toString();
	}

	/**
	 * Keyed with AppConfig.secretKey; getPlanQueryUrl, getPlanCityUrl and getPlanTransferUrl use
	 * the same key plus clienttype and uuid.
	 */
	public String getAirportUrl(String code) {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://apis.juhe.cn/plan/airport?key=")
				.append(AppConfig.secretKey).append("&code=").append(code)
				.append("&clienttype=").append(AppConfig.platformId)
				.append("&uuid=").append(AppConfig.deviceId);
		return urlBuilder.toString();
	}

	/**
	 * flightNo is sent under the parameter name "name", followed by date; here the search values
	 * come before the key, while getAirportUrl puts the key first.
	 */
	public String getPlanQueryUrl(String flightNo, String date) {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://apis.juhe.cn/plan/s?name=").append(flightNo)
				.append("&date=").append(date).append("&key=")
				.append(AppConfig.secretKey).append("&clienttype=")
				.append(AppConfig.platformId).append("&uuid=")
				.append(AppConfig.deviceId);
		return urlBuilder.toString();
	}

	public String getPlanCityUrl() {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://apis.juhe.cn/plan/city?key=")
				.append(AppConfig.secretKey).append("&clienttype=")
				.append(AppConfig.platformId).append("&uuid=")
				.append(AppConfig.deviceId);
		return urlBuilder.toString();
	}

	/**
	 * Transfer search between start and end on one date; the three values precede the key.
	 */
	public String getPlanTransferUrl(String start, String end, String date) {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://apis.juhe.cn/plan/s2s?start=").append(start)
				.append("&end=").append(end).append("&date=").append(date)
				.append("&key=").append(AppConfig.secretKey).append("&clienttype=")
				.append(AppConfig.platformId).append("&uuid=")
				.append(AppConfig.deviceId);
		return urlBuilder.toString();
	}

	/* 证券资源URL */
	// 沪深股票
	public String getStockHsUrl(String gid) {
		// Stock quotes use AppConfig.appSecret as the key, a different field from the flight
		// builders' secretKey; the Hong Kong variant sends num where the mainland and US variants
		// send gid.
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://web.juhe.cn:8080/finance/stock/hs?gid=")
				.append(gid).append("&key=").append(AppConfig.appSecret)
				.append("&clienttype=").append(AppConfig.platformId)
				.append("&uuid=").append(AppConfig.deviceId);
		return urlBuilder.toString();
	}

	// 港股行情
	public String getStockHkUrl(String num) {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://web.juhe.cn:8080/finance/stock/hk?num=")
				.append(num).append("&key=").append(AppConfig.appSecret)
				.append("&clienttype=").append(AppConfig.platformId)
				.append("&uuid=").append(AppConfig.deviceId);
		return urlBuilder.toString();
	}

	// 美股行情
	public String getStockUsaUrl(String gid) {
		StringBuilder urlBuilder = new StringBuilder()
				.append("http://web.juhe.cn:8080/finance/stock/usa?gid=")
				.append(gid).append("&key=").append(AppConfig.appSecret)
				.append("&clienttype=").append(AppConfig.platformId)
				.append("&uuid=").append(AppConfig.deviceId);
		return urlBuilder.toString();
	}

	/**
	 * Site info and site config send the same common parameters in the same order, with version
	 * before uuid, and differ only in base address.
	 */
	public String getSiteInfoUrl() {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.siteinfoUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&uuid=")
				.append(AppConfig.deviceId);
		return urlBuilder.toString();
	}

	// site config
	public String getSiteConfigUrl() {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.siteconfigUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&uuid=")
				.append(AppConfig.deviceId);
		return urlBuilder.toString();
	}

	/**
	 * Home address returned unchanged from the config object.
	 */
	public String getHomeUrl() {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.homeUrl);
		return urlBuilder.toString();
	}

	/**
	 * Subscription list for one user: the common parameters plus loginid.
	 */
	public String getMySubscribesUrl(String id) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.myBookCatesList).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&uuid=")
				.append(AppConfig.deviceId).append("&loginid=").append(id);
		return urlBuilder.toString();
	}

	// class 栏目对应内容列表
	public String getReportListUrl(String pageSize, int maxId, String classId) {
		// pageSize is a String passed through unchanged while maxId is written in decimal, e.g.
		// "20" and 350 give "&pagesize=20&maxid=350".
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.brokeListUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&uuid=")
				.append(AppConfig.deviceId).append("&version=")
				.append(AppConfig.appVersion).append("&pagesize=")
				.append(pageSize).append("&maxid=").append(maxId)
				.append("&classid=").append(classId);
		return urlBuilder.toString();
	}

	// login 我的栏目对应内容列表
	public String getMyReportListUrl(String pageSize, int maxId, String loginId) {
		// Same shape as getReportListUrl, filtered by loginid instead of classid against the
		// personal list base.
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.brokeMyListUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&uuid=")
				.append(AppConfig.deviceId).append("&version=")
				.append(AppConfig.appVersion).append("&pagesize=")
				.append(pageSize).append("&maxid=").append(maxId)
				.append("&loginid=").append(loginId);
		return urlBuilder.toString();
	}

	// 获取报料分类
	public String getReportClassesUrl() {
		// Report categories need only the common parameters.
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.brokeGroupUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&uuid=")
				.append(AppConfig.deviceId).append("&version=")
				.append(AppConfig.appVersion);
		return urlBuilder.toString();
	}

	/**
	 * The page parameter carries AppConfig.itemsPerPage rather than a caller-supplied index; the
	 * only per-call values are sendTime, type and flag.
	 */
	public String getPushListUrl(String sendTime, String flag, int type) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.pushListUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&uuid=")
				.append(AppConfig.deviceId).append("&sendtime=")
				.append(sendTime).append("&type=").append(type)
				.append("&flag=").append(flag).append("&page=")
				.append(AppConfig.itemsPerPage);
		return urlBuilder.toString();
	}

	public String getFeedbackListUrl(String sendTime, int type,
			String loginname) {
		// Same page convention as getPushListUrl, with loginname added.
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.feedbackListUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&uuid=")
				.append(AppConfig.deviceId).append("&version=")
				.append(AppConfig.appVersion).append("&sendtime=")
				.append(sendTime).append("&type=").append(type)
				.append("&loginname=").append(loginname).append("&page=")
				.append(AppConfig.itemsPerPage);
		return urlBuilder.toString();
	}

	/**
	 * Keys are spelled siteId and clientType here, unlike the lowercase keys in most builders;
	 * count carries AppConfig.itemsPerPage and page the caller's page number.
	 */
	public String getBlogListUrl(String resourceId, int page) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.blogUrl).append("?siteId=")
				.append(AppConfig.appId).append("&uuid=")
				.append(AppConfig.deviceId).append("&clientType=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&resourceid=")
				.append(resourceId).append("&count=")
				.append(AppConfig.itemsPerPage).append("&page=").append(page);
		return urlBuilder.toString();
	}

	/**
	 * Identifies one item by titleid, resourceid and type; getPraiseAddUrl sends the identical
	 * parameters to the praise base.
	 */
	public String getInfoCountUrl(String titleId, String resourceId, int type) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.infoCountUrl).append("?siteid=")
				.append(AppConfig.appId).append("&uuid=")
				.append(AppConfig.deviceId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&titleid=")
				.append(titleId).append("&resourceid=").append(resourceId)
				.append("&type=").append(type);
		return urlBuilder.toString();
	}

	/**
	 * resourceid comes before titleid; getInfoTitleUrl sends the same two values, titleid first,
	 * to its own base.
	 */
	public String getInfoContentUrl(String titleId, String resourceId) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.infoContentUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&uuid=")
				.append(AppConfig.deviceId).append("&resourceid=")
				.append(resourceId).append("&titleid=").append(titleId);
		return urlBuilder.toString();
	}

	public String getPraiseAddUrl(String titleId, String resourceId,
			int type) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.goodAddUrl).append("?siteid=")
				.append(AppConfig.appId).append("&uuid=")
				.append(AppConfig.deviceId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&titleid=")
				.append(titleId).append("&resourceid=").append(resourceId)
				.append("&type=").append(type);
		return urlBuilder.toString();
	}

	public String getInfoTitleUrl(String titleId, String resourceId) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.infoTitleUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&uuid=")
				.append(AppConfig.deviceId).append("&titleid=")
				.append(titleId).append("&resourceid=").append(resourceId);
		return urlBuilder.toString();
	}

	/**
	 * Sends loginid, resourceid and type, with type written as a decimal int.
	 */
	public String getSubscribeUrl(String resourceId, String loginId,
			int type) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.myBookCatesUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&uuid=")
				.append(AppConfig.deviceId).append("&loginid=").append(loginId)
				.append("&resourceid=").append(resourceId).append("&type=")
				.append(type);
		return urlBuilder.toString();
	}

	/**
	 * type comes from AppConfig.searchType rather than an argument, and num from
	 * AppConfig.itemsPerPage; only keyword, resourceId and page vary per call.
	 */
	public String getKeywordSearchUrl(String keyword, String resourceId,
			int page) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.searchListUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&uuid=")
				.append(AppConfig.deviceId).append("&keyword=")
				.append(keyword).append("&type=").append(AppConfig.searchType)
				.append("&resourceid=").append(resourceId).append("&page=")
				.append(page).append("&num=").append(AppConfig.itemsPerPage);
		return urlBuilder.toString();
	}

	/**
	 * General paged list with the same ordering and cursor parameters as the opinion and survey
	 * lists, scoped by resourceid.
	 */
	public String getInfoListUrl(String resourceId, int ordertype,
			String topId, String orderId, String time, String flag, int type,
			int page) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.infoListUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&uuid=")
				.append(AppConfig.deviceId).append("&resourceid=")
				.append(resourceId).append("&ordertype=").append(ordertype)
				.append("&topid=").append(topId).append("&orderid=")
				.append(orderId).append("&time=").append(time)
				.append("&flag=").append(flag).append("&type=").append(type)
				.append("&page=").append(page);
		return urlBuilder.toString();
	}

	/**
	 * Here page carries AppConfig.tagCount, not itemsPerPage.
	 */
	public String getCardInfoListUrl(String resourceId, String orderId,
			int type) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.cardInfoListUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&uuid=")
				.append(AppConfig.deviceId).append("&resourceid=")
				.append(resourceId).append("&orderid=").append(orderId)
				.append("&type=").append(type).append("&page=")
				.append(AppConfig.tagCount);
		return urlBuilder.toString();
	}

	/**
	 * pageflag, pagetime and lastid come from the caller and reqnum is AppConfig.itemsPerPage; as
	 * in getBlogListUrl, the keys siteId and clientType are camel-case.
	 */
	public String getBlogAltListUrl(String resourceId, int pageflag,
			String pagetime, String lastid) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.blogAltUrl).append("?siteId=")
				.append(AppConfig.appId).append("&uuid=")
				.append(AppConfig.deviceId).append("&clientType=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&resourceid=")
				.append(resourceId).append("&pageflag=").append(pageflag)
				.append("&pagetime=").append(pagetime).append("&lastid=")
				.append(lastid).append("&reqnum=")
				.append(AppConfig.itemsPerPage);
		return urlBuilder.toString();
	}

	/**
	 * City list for one resource with a caller-given flag.
	 */
	public String getCityListUrl(String resourceId, String flag) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.areaUrl).append("?siteid=")
				.append(AppConfig.appId).append("&uuid=")
				.append(AppConfig.deviceId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&resourceid=")
				.append(resourceId).append("&flag=").append(flag);
		return urlBuilder.toString();
	}

	public String getPicturesUrl(String titleId, String resourceId) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.picUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&uuid=")
				.append(AppConfig.deviceId).append("&resourceid=")
				.append(resourceId).append("&titleid=").append(titleId);
		return urlBuilder.toString();
	}

	/**
	 * Detail for one item, addressed only by infoid after the common parameters.
	 */
	public String getInfoUrl(String infoId) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.infoDetailUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&uuid=")
				.append(AppConfig.deviceId).append("&version=")
				.append(AppConfig.appVersion).append("&infoid=")
				.append(infoId);
		return urlBuilder.toString();
	}

	/**
	 * Channel and category lookups share one shape, an id plus a flag, sent as channelid here and
	 * cateid in getCategoryUrl.
	 */
	public String getChannelUrl(String channelId, String channelflag) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.channelsUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&uuid=")
				.append(AppConfig.deviceId).append("&version=")
				.append(AppConfig.appVersion).append("&channelid=")
				.append(channelId).append("&flag=").append(channelflag);
		return urlBuilder.toString();
	}

	public String getCategoryUrl(String categoryId, String categoryflag) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.catesUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&uuid=")
				.append(AppConfig.deviceId).append("&version=")
				.append(AppConfig.appVersion).append("&cateid=")
				.append(categoryId).append("&flag=").append(categoryflag);
		return urlBuilder.toString();
	}

	/**
	 * Splash request with the common parameters and a flag.
	 */
	public String getSplashUrl(String flag) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.splashUrl).append("?siteid=")
				.append(AppConfig.appId).append("&uuid=")
				.append(AppConfig.deviceId).append("&version=")
				.append(AppConfig.appVersion).append("&clienttype=")
				.append(AppConfig.platformId).append("&flag=").append(flag);
		return urlBuilder.toString();
	}

	/**
	 * citycode and cityname are both sent as given, alongside resourceid.
	 */
	public String getWeatherUrl(String resourceId, String citycode, String cityname) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.weatherUrl).append("?siteid=")
				.append(AppConfig.appId).append("&uuid=")
				.append(AppConfig.deviceId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&resourceid=")
				.append(resourceId).append("&citycode=").append(citycode)
				.append("&cityname=").append(cityname);
		return urlBuilder.toString();
	}

	/**
	 * status is sent under the name ctype; page carries AppConfig.itemsPerPage, and commentid is
	 * the caller's value.
	 */
	public String getCommentUrl(String titleId, String resourceId,
			String commentId, String status, int type) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.commentListUrl).append("?siteid=")
				.append(AppConfig.appId).append("&uuid=")
				.append(AppConfig.deviceId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&titleid=")
				.append(titleId).append("&resourceid=").append(resourceId)
				.append("&commentid=").append(commentId).append("&page=")
				.append(AppConfig.itemsPerPage).append("&ctype=").append(status)
				.append("&type=").append(type);
		return urlBuilder.toString();
	}

	/**
	 * getStatusUrl and getStatusFlagUrl build the same query against two different bases.
	 */
	public String getStatusUrl(String flag) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.statusUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&uuid=")
				.append(AppConfig.deviceId).append("&flag=").append(flag);
		return urlBuilder.toString();
	}

	public String getStatusFlagUrl(String flag) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.statusFlagUrl).append("?siteid=")
				.append(AppConfig.appId).append("&clienttype=")
				.append(AppConfig.platformId).append("&version=")
				.append(AppConfig.appVersion).append("&uuid=")
				.append(AppConfig.deviceId).append("&flag=").append(flag);
		return urlBuilder.toString();
	}

	// strphone 为手机号的MD5值
	public String getSignedPhoneUrl(String phone) {
		// The digest is computed first, so a null phone throws NullPointerException inside md5Hex
		// before any URL is built.
		String signedPhone = md5Hex(phone);
		// Only uuid is attached, not the other common parameters; the phone is sent both as given
		// and as its 32-character lowercase hex digest.
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.verifyPhoneUrl).append("?uuid=")
				.append(AppConfig.deviceId).append("&phone=").append(phone)
				.append("&strphone=").append(signedPhone);
		return urlBuilder.toString();
	}

	/**
	 * Creates the instance on the first call and returns that same one afterwards; with the
	 * constructor private, this is the only way to obtain it.
	 */
	public static ApiUrls getInstance() {
		if (sharedApiUrls == null) {
			sharedApiUrls = new ApiUrls();
		}
		return sharedApiUrls;
	}

	private ApiUrls() {}

	/**
	 * Digests the UTF-8 bytes of text with MD5 and renders the 16-byte result as 32 lowercase hex
	 * characters.
	 */
	public String md5Hex(String text) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			// A null text throws NullPointerException here; an empty string still yields a full
			// 16-byte digest.
			byte[] md5sum = messageDigest.digest(text.getBytes("UTF-8"));
			StringBuilder hexValue = new StringBuilder(md5sum.length*2);
			for(byte b:md5sum)
			{
				// Java bytes are signed, so masking lifts e.g. -1 to 255, which then prints as
				// "ff" instead of a negative number.
				int value = b & 0xFF;
				// toHexString drops leading zeros, so a byte of 10 would print "a"; padding it to
				// "0a" keeps each byte at two characters and the total at 32.
				if(value < 16)
				{
					hexValue.append("0");
				}
				hexValue.append(Integer.toHexString(value));
			}
			return hexValue.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 must be present on every Java platform, so these checked exceptions
			// are rethrown unchecked instead of being declared to callers.
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
	}

	// 登录接口的主地址
	public String getLoginUrl(String name, String password) {
		// The password goes out as its md5Hex digest under pwd and the name under logid as given;
		// this overload uses transactLandedUrl, while the no-argument getLoginUrl returns
		// loginUrl.
		String signedPwd = md5Hex(password);
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.transactLandedUrl).append("?logid=")
				.append(name).append("&pwd=").append(signedPwd);
		return urlBuilder.toString();
	}

	// 获取个人登录后的信息
	public String getLoginQueryUrl(Bundle bundle) {
		// Bundle.getInt returns 0 for a missing "pagenum", while a missing string key yields null
		// and is appended as "null".
		int pageNum = bundle.getInt("pagenum");
		String keyword = bundle.getString("keyword");
		String logId = bundle.getString("logid");
		// pwd is taken from the bundle unchanged; no md5Hex call happens in this builder.
		String pwd = bundle.getString("pwd");
		// sysid carries AppConfig.mailSysId, the identifier that the mail and transaction builders
		// below also send.
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.transactListUrl).append("?sysid=")
				.append(AppConfig.mailSysId).append("&pagenum=").append(pageNum)
				.append("&num=").append(AppConfig.itemsPerPage)
				.append("&keyword=").append(keyword).append("&logid=")
				.append(logId).append("&pwd=").append(pwd);
		return urlBuilder.toString();
	}

	// 获取消息主地址
	public String getMessageBaseUrl() {
		// Same base as getMessageSubmitUrl, returned without any parameters.
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.transactMailUrl);
		return urlBuilder.toString();
	}

	// 获取单一消息显示
	public String getTransactionUrl(String transactId) {
		// One transaction, selected by transactid under the mail system id.
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.transactByIdUrl).append("?sysid=")
				.append(AppConfig.mailSysId).append("&transactid=")
				.append(transactId);
		return urlBuilder.toString();
	}

	// 信件查询
	public String getMailQueryUrl(String mailnumber, String querycode) {
		// Looks up a letter by its number and query code.
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.transactSearchUrl).append("?sysid=")
				.append(AppConfig.mailSysId).append("&mailnumber=")
				.append(mailnumber).append("&querycode=").append(querycode);
		return urlBuilder.toString();
	}

	// 提交信件
	public String getMessageSubmitUrl(Bundle bundle) {
		// All ten values are read as strings; any key absent from the bundle becomes "null" in the
		// URL, and content and title go into the query as they are.
		String ispublic = bundle.getString("ispublic");
		String title = bundle.getString("title");
		String name = bundle.getString("name");
		String mphone = bundle.getString("mphone");
		String email = bundle.getString("email");
		String content = bundle.getString("content");
		String code = bundle.getString("code");
		String groupid = bundle.getString("groupid");
		String filepath = bundle.getString("filepath");
		String userid = bundle.getString("userid");
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.transactMailUrl).append("?sysid=")
				.append(AppConfig.mailSysId).append("&ispublic=")
				.append(ispublic).append("&title=").append(title)
				.append("&name=").append(name).append("&mphone=")
				.append(mphone).append("&email=").append(email)
				.append("&content=").append(content).append("&code=")
				.append(code).append("&uuid=").append(AppConfig.deviceId)
				.append("&groupid=").append(groupid).append("&filepath=")
				.append(filepath).append("&userid=").append(userid);
		return urlBuilder.toString();
	}

	// 信件评价
	public String getMailGradeUrl(String mailnumber, String querycode,
			String grade) {
		// Grades a letter found by mailnumber and querycode; getTransactionGradeUrl grades by
		// transactid on the same evaluation base.
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.transactEvaluateUrl).append("?sysid=")
				.append(AppConfig.mailSysId).append("&mailnumber=")
				.append(mailnumber).append("&querycode=").append(querycode)
				.append("&grade=").append(grade);
		return urlBuilder.toString();
	}

	// 信件评价
	public String getTransactionGradeUrl(String transactid, String grade) {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.transactEvaluateUrl).append("?sysid=")
				.append(AppConfig.mailSysId).append("&transactid=")
				.append(transactid).append("&grade=").append(grade);
		return urlBuilder.toString();
	}

	// 获得系统基本信息
	public String getSysInfoUrl() {
		// Only sysid is sent, appended to the transactSubmitUrl base.
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.transactSubmitUrl).append("?sysid=")
				.append(AppConfig.mailSysId);
		return urlBuilder.toString();
	}

	public String getFeedbackUploadUrl() {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.feedbackUploadUrl);
		return urlBuilder.toString();
	}

	public String getRegisterUrl() {
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.registUrl);
		return urlBuilder.toString();
	}

	// 用户登录
	public String getLoginUrl() {
		// Returns the config's loginUrl unchanged, a different base from the two-argument
		// getLoginUrl.
		StringBuilder urlBuilder = new StringBuilder()
				.append(dataSourceConfig.loginUrl);
		return urlBuilder.toString();
	}

}
