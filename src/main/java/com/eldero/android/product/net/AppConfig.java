package com.eldero.android.product.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.io.File;
import java.util.UUID;

/**
 * The app's settings: the request parameters every URL carries, the storage folders, the
 * display options and the server addresses. init fills in the device id, the version and the
 * folders at start.
 */
public class AppConfig {

	private static final String BASE = "http://api.portal.example/Interface/";

	// 每个请求都带的参数
	public static String appId = "1";
	public static String platformId = "android";
	public static String deviceId;
	public static String appVersion = "1.0";

	// 第三方接口的 key
	public static String signKey = "wz-key";
	public static String secretKey = "plan-key";
	public static String appSecret = "stock-key";

	// 存储目录，都以 "/" 结尾
	public static String storagePath;
	public static String cacheDir;
	public static String dataCacheDir;
	public static String imageCacheDir;
	public static String tempDir;
	public static String logDir;
	public static String downloadDir;
	public static String splashPath;

	/** Message.what of a failed request; no handler uses it for anything else. */
	public static int requestFailed = 999;
	/** Menus of the index frame: 1 left only, 2 right only, 3 both. */
	public static int menuMode = 3;
	/** Login screen to open: 0 common, 1 phone, 2 social. */
	public static int loginType = 0;
	public static int itemsPerPage = 10;
	/** Number of card tags read, also sent as the card list's page. */
	public static int tagCount = 10;
	/** Search type sent with a keyword search. */
	public static String searchType = "0";

	/** The leader mailbox's sysid, set when the mailbox opens. */
	public static String mailSysId = "";
	/** Video and audio address of the report being opened. */
	public static String reportVideoUrl = "";
	public static String reportAudioUrl = "";

	/** Comment entry shown. */
	public static boolean commentEnabled = true;
	/** Share entry shown. */
	public static boolean shareEnabled = true;
	/** Banner slides by itself. */
	public static boolean bannerAutoScroll = true;

	/** Article style when an item has none. */
	public static String defaultArticleType = "1";
	/** Row type when an item has none. */
	public static String defaultListType = "0";

	// 正文样式 (CSS)
	public static String textSizeSmall = "13px";
	public static String textSizeNormal = "14px";
	public static String textSizeMedium = "16px";
	public static String textSizeBig = "20px";
	public static String textSizeLarge = "20px";
	/** Line height. */
	public static String lineHeight = "26px";
	public static String primaryColor = "#1E88E5";
	public static String accentColor = "#1565C0";
	public static String[] colorPalette = { "#1E88E5", "#43A047", "#F4511E", "#8E24AA", "#00897B" };

	// 接口地址
	public String siteinfoUrl = BASE + "siteinfo.jsp";
	public String siteconfigUrl = BASE + "siteconfig.jsp";
	public String homeUrl = BASE + "home.jsp";
	public String splashUrl = BASE + "splash.jsp";
	public String channelsUrl = BASE + "channels.jsp";
	public String catesUrl = BASE + "cates.jsp";
	public String infoListUrl = BASE + "infoList.jsp";
	public String cardInfoListUrl = BASE + "cardInfoList.jsp";
	public String infoDetailUrl = BASE + "infoDetail.jsp";
	public String infoContentUrl = BASE + "infoContent.jsp";
	public String infoCountUrl = BASE + "infoCount.jsp";
	public String infoTitleUrl = BASE + "infoTitle.jsp";
	public String picUrl = BASE + "pic.jsp";
	public String areaUrl = BASE + "area.jsp";
	public String weatherUrl = BASE + "weather.jsp";
	public String searchListUrl = BASE + "searchList.jsp";
	public String pushListUrl = BASE + "pushList.jsp";
	public String feedbackListUrl = BASE + "feedbackList.jsp";
	public String feedbackUploadUrl = BASE + "feedbackUpload.jsp";
	public String blogUrl = BASE + "blog.jsp";
	public String blogAltUrl = BASE + "blogAlt.jsp";
	public String goodAddUrl = BASE + "goodAdd.jsp";
	public String commentListUrl = BASE + "commentList.jsp";
	public String commentaddUrl = BASE + "commentadd.jsp";
	public String sendcodeUrl = BASE + "sendcode.jsp";
	public String registUrl = BASE + "regist.jsp";
	public String loginUrl = BASE + "login.jsp";
	public String myBookCatesList = BASE + "myBookCatesList.jsp";
	public String myBookCatesUrl = BASE + "myBookCates.jsp";
	public String statusUrl = BASE + "status.jsp";
	public String statusFlagUrl = BASE + "statusFlag.jsp";
	public String brokeListUrl = BASE + "brokeList.jsp";
	public String brokeMyListUrl = BASE + "brokeMyList.jsp";
	public String brokeGroupUrl = BASE + "brokeGroup.jsp";
	public String brokeAddUrl = BASE + "brokeAdd.jsp";
	public String verifyPhoneUrl = BASE + "verifyPhone.jsp";
	public String transactLandedUrl = BASE + "transactLanded.jsp";
	public String transactListUrl = BASE + "transactList.jsp";
	public String transactMailUrl = BASE + "transactMail.jsp";
	public String transactByIdUrl = BASE + "transactById.jsp";
	public String transactSearchUrl = BASE + "transactSearch.jsp";
	public String transactEvaluateUrl = BASE + "transactEvaluate.jsp";
	public String transactSubmitUrl = BASE + "transactSubmit.jsp";

	/**
	 * Sets the device id (ANDROID_ID, else a UUID kept in the "jmport" preferences), the
	 * version name of package pkg, and the storage folders under the app's external files folder
	 * (internal when there is none), creating them.
	 */
	public static void init(String pkg, Context context) {
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId == null || "".equals(deviceId)) {
			SharedPreferences prefs = context.getSharedPreferences("jmport", Context.MODE_PRIVATE);
			deviceId = prefs.getString("deviceid", null);
			if (deviceId == null) {
				deviceId = UUID.randomUUID().toString();
				prefs.edit().putString("deviceid", deviceId).commit();
			}
		}
		try {
			String versionName = context.getPackageManager().getPackageInfo(pkg, 0).versionName;
			if (versionName != null) {
				appVersion = versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		File root = context.getExternalFilesDir(null);
		if (root == null) {
			root = context.getFilesDir();
		}
		storagePath = folder(root.getAbsolutePath() + "/");
		cacheDir = folder(storagePath + "cache/");
		dataCacheDir = folder(cacheDir + "data/");
		imageCacheDir = folder(cacheDir + "image/");
		tempDir = folder(cacheDir + "temp/");
		logDir = folder(cacheDir + "log/");
		downloadDir = folder(cacheDir + "download/");
		splashPath = folder(storagePath + "splash/");
	}

	private static String folder(String path) {
		new File(path).mkdirs();
		return path;
	}
}
