/*
 * Shows one report picked from a list passed in the launching intent, drawing it and its replies
 * as an HTML page built in code and loaded into a WebView. onCreate runs initData, then initViews,
 * then initListeners. initData reads the item's id, classify value, author name and avatar.
 * initViews sets up the WebView and exposes a bridge object to page script as "js1". initListeners
 * starts a detail load and a comment load whose results return through one shared Handler.
 * loadContent joins buildHeader, the report content and buildReplies into one document, and a
 * bottom dialog lets the user write a comment.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.TimeFormatter;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.android.product.components.interaction.comment.service.CommentInfo;
import com.eldero.android.product.components.interaction.comment.service.CommentService;
import com.eldero.android.product.components.interaction.report.feedback.ReportController;
import com.eldero.android.product.components.interaction.report.feedback.ReportDetail;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
@SuppressWarnings("rawtypes")
public class ReportDetailActivity extends BaseActivity {
	/**
	 * Author name of the selected report; initData swaps a null or empty value for a fixed label,
	 * so buildHeader never prints "null" here.
	 */
	private String nickname;
	private String avatarUrl;
	private int position;
	
	private RelativeLayout topBar;
	private Button backButton;
	private TextView titleText;
	private Button settingButton;

	private WebView contentWebView;
	/**
	 * Raw list taken from the intent; only the element at position is ever read.
	 */
	private ArrayList revelationList;
	/**
	 * Exposed to page script as window.js1; the generated HTML calls its openVideo and
	 * openComments methods.
	 */
	private ReportIntentLauncher jsBridge;

	private LinearLayout commentWriteLayout;
	
	private UserInfoEntity userInfo;
	private UserModel userModel;
	private Handler handler;
	
	private ReportController reportModel;

	boolean unsupportedInput;
	String userId;
	String lastText;

	int cursorPosition;
	ReportDetail reportEntity;
	/**
	 * Static, so it outlives this instance: initData resets it to false and onBackPressed sets it
	 * true when a login nickname is cached.
	 */
	public static boolean loggedInOnExit = false;
	ArrayList replyList;
	CommentService commentModel;

	String reportUid;
	String reportResourceId;

	String time;

	String replyTime;

	String replyContent;

	AlertDialog commentDialog;

	private final String contentRegex = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){2,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
	/**
	 * Compiled once per instance from contentRegex when the activity is constructed.
	 */
	Pattern contentPattern = Pattern.compile(contentRegex);

	final void showCommentDialog() {
		commentDialog = new AlertDialog.Builder(this).create();
		commentDialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = commentDialog.getWindow();
		// The custom layout is set on the window after show() because AlertDialog installs its own
		// content when first shown, which would replace a layout set earlier.
		commentDialog.show();
		dialogWindow.setContentView(R.layout.comment_dialog);
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.GeneralDialogAnimation);
		
		// AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it holds no input view, which would keep the
		// keyboard away from the EditText in this custom layout, so the flag is cleared.
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);	
        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        // Toggling the input method here makes the keyboard appear as the dialog opens, together
        // with the STATE_VISIBLE mode set above.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();
		// Stretches the dialog to the full display width so the bottom sheet spans edge to edge.
		dialogParams.width = display.getWidth();
		dialogWindow.setAttributes(dialogParams);
		ImageView cancelButton = (ImageView) dialogWindow.findViewById(R.id.cancle);
		ImageView submitButton = (ImageView) dialogWindow.findViewById(R.id.submit);
		EditText commentEditText = (EditText) dialogWindow.findViewById(R.id.comment_edit);
		TextView charCountText = (TextView) dialogWindow.findViewById(R.id.change_text_num);
		// Each listener gets the activity plus the views it needs; the watcher updates
		// charCountText as commentEditText changes.
		submitButton.setOnClickListener(new CommentSubmitListener(this, commentEditText));
		cancelButton.setOnClickListener(new DismissClickListener(this));
		commentEditText.addTextChangedListener(new WordCountWatcher(this, commentEditText, charCountText));
	}
	/**
	 * Returns the author block of the page: the avatar URL is HTML-encoded when non-empty,
	 * otherwise the bundled default image is used. The trailing "</div>" closes the 'top' div that
	 * loadContent opens before inserting this header.
	 */
	private String buildHeader() {
		String header;
		String nicknameText = nickname == null ? null : TextUtils.htmlEncode(nickname);
		if (avatarUrl != null && !"".equals(avatarUrl)) {
			header = "	<div class='left'><img src='" + TextUtils.htmlEncode(avatarUrl) +
					"'/ style='width: 40px;height: 40px;border-radius:50%; overflow:hidden;' class='tx'></div>" +
					"	<div class='name'>" + nicknameText + "<br><span class='time' style='display:block;font-size:12px;padding-top:5px'>" +
					time + "</span></div> </div>";
		} else {
			header = "	<div class='left'><img src='file:///android_asset/images/moren.png'/ style='width: 40px;height: 40px;border-radius:50%; overflow:hidden;' class='tx'></div>" +
					"	<div class='name'>" + nicknameText + "<br><span class='time' style='display:block;font-size:12px;padding-top:5px'>" +
					time + "</span></div> </div>";
		}

		return header;
	}


	/**
	 * Only the first match is swapped for a placeholder image whose click calls
	 * window.js1.openVideo(), though String.replace then replaces every identical copy of that
	 * exact tag. Only tags with a single-quoted src match. Null or empty input comes back
	 * unchanged.
	 */
	public static String replaceVideoTags(String html) {
		if (!TextUtils.isEmpty(html)) {
			Pattern pattern = Pattern.compile("<video.*?src='[^\"]*'.*?></video>");
			Matcher matcher = pattern.matcher(html);
			if (matcher.find()) {
				String oldValue = matcher.group();
				String newValue = "<br/><img src='file:///android_asset/images/video_default.png' onclick='window.js1.openVideo()' width='100%'/>";
				html = html.replace(oldValue, newValue);
			}

		}
		return html;
	}

	/**
	 * Same avatar markup as buildHeader but for reply rows: an encoded URL when non-empty and
	 * non-null, else the bundled default image.
	 */
	private String buildAvatarImg(String avatarHref) {
		String avatarImgTag;
		if (!"".equals(avatarHref) && avatarHref != null) {
			avatarImgTag = "<img src='" + TextUtils.htmlEncode(avatarHref) +
					"' style='width: 40px;height: 40px;border-radius:50%; overflow:hidden;' class='tx'>";
		} else {
			avatarImgTag = "<img src='file:///android_asset/images/moren.png' style='width: 40px;height: 40px;border-radius:50%; overflow:hidden;' class='tx'>";
		}
		return avatarImgTag;
	}

	/**
	 * With replies present, it first emits "</div>" to close the body div loadContent opened for
	 * the reply block, then a header row whose link calls openComments. It then adds one block per
	 * CommentInfo. It always ends with the closing body and html tags, so with no replies only
	 * those tags are returned.
	 */
	private String buildReplies() {
		String repliesHtml = "";
		if (replyList != null && replyList.size() > 0) {
			repliesHtml = repliesHtml + "</div>" +
					"<div class='hf'>" +

					" 	<img src='file:///android_asset/images/3.png' style='height: 20px;'/>" +
					"<span class='more'><a id='b' data-role='button' onclick='window.js1.openComments()'>更多>></a><span>" +
					"</div>";

			for (int i = 0; i < replyList.size(); i++) {
				String replayTimeFormat = "";
				String replyNickname = ((CommentInfo) replyList.get(i)).getName();
				// The time is parsed with Long.valueOf before formatting, so a non-numeric value
				// throws NumberFormatException; a null or empty value leaves the time blank.
				if (!"".equals(((CommentInfo) replyList.get(i)).getInfoTime()) && ((CommentInfo) replyList.get(i)).getInfoTime() != null) {
					replayTimeFormat =
							TimeFormatter.format(Long.valueOf(((CommentInfo) replyList.get(i)).getInfoTime()));
				}

				// A missing name falls back to the fixed label and is then HTML-encoded like any
				// other name.
				if ("".equals(replyNickname) || replyNickname == null) {
					replyNickname = "游客";
				}
				replyNickname = TextUtils.htmlEncode(replyNickname);
				String replyText = ((CommentInfo) replyList.get(i)).getContext();
				// Only non-null text is encoded; a null value is concatenated below as the text
				// "null".
				if (replyText != null) {
					replyText = TextUtils.htmlEncode(replyText);
				}
				repliesHtml = repliesHtml + "<div class='reply' style='min-height:60px'> " +
						"<div class='line' >" + "<div class='left' style='height:40px;'>" +
						buildAvatarImg(((CommentInfo) replyList.get(i)).getNameImage()) +
						"</div>" + "<div class='name' style='height:40px;'>" +
						replyNickname +
						"<br><span class='time' style='display:block;font-size:12px;padding-top:5px'>" + replayTimeFormat + "</span></div> " +
						"</div>" +
						"<br>" +
						"<div class='hfc' style='padding-left:0px;'>" +
						replyText +
						"</div>" +
						"</div>";
			}
		}
		String htmlFooter1 = "</body>" + "</html>";

		String bodyHtml = repliesHtml + htmlFooter1;

		return bodyHtml;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initViews() {
		// The bridge captures reportUid and reportResourceId, so initData must already have run,
		// as onCreate ensures.
		jsBridge = new ReportIntentLauncher(this, reportUid, reportResourceId);
		contentWebView = (WebView) findViewById(R.id.fact_content_webview);
		topBar = (RelativeLayout) findViewById(R.id.fact_content_rl);
		backButton = (Button) topBar.findViewById(R.id.top_back_btn);
		titleText = (TextView) topBar.findViewById(R.id.top_title_txt);
		settingButton = (Button) topBar.findViewById(R.id.top_setting_btn);
		backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		settingButton.setVisibility(View.GONE);
		titleText.setText("提问详情");
		commentWriteLayout = (LinearLayout) findViewById(R.id.comment_write_linear);
		contentWebView.setVerticalScrollbarOverlay(true);
		// Script is required for the onclick handlers in the generated page to reach the js1
		// bridge.
		contentWebView.getSettings().setJavaScriptEnabled(true);
		contentWebView.getSettings().setSupportZoom(true);
		contentWebView.setWebChromeClient(new WebChromeClient());
		contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		contentWebView.getSettings().setPluginsEnabled(true);
		contentWebView.getSettings().setAllowFileAccess(true);
		contentWebView.getSettings().setLoadWithOverviewMode(true);
		// The name "js1" must match window.js1 used in replaceVideoTags and buildReplies.
		contentWebView.addJavascriptInterface(jsBridge, "js1");

	}

	@SuppressLint("HandlerLeak")
	public void initListeners() {
		// One handler serves both controllers, so detail and comment results arrive on the same
		// handler, in whatever order the two loads finish.
		handler = new ReportDetailHandler(this);
		reportModel = new ReportController(this, handler);
		reportModel.loadDetail(reportUid);
		commentModel = new CommentService(this, handler);
		commentModel.loadComments(reportUid, reportResourceId, "0", "2", 0);
		backButton.setOnClickListener(new FinishClickListener(this));
		commentWriteLayout.setOnClickListener(new DetailActionClickListener(this));
	}

	@Override
	public void initData() {
		// Cleared on each start so a true value left by an earlier instance is not seen as this
		// one's result.
		loggedInOnExit = false;
		Intent intent = getIntent();
		revelationList = (ArrayList) intent.getSerializableExtra("revelationList");
		position = intent.getIntExtra("position", 0);

		// Throws if the extra is missing (null list) or position is outside the list; position
		// defaults to 0 when absent.
		reportUid = ((ReportDetail) (revelationList.get(position))).getId();

		reportResourceId = ((ReportDetail) (revelationList.get(position))).getClassify();

		nickname = ((ReportDetail) (revelationList.get(position))).getUserName();
		avatarUrl = ((ReportDetail) (revelationList.get(position))).getHeadUrl();

		if (nickname == null || "".equals(nickname)) {
			nickname = "游客";
		}

		userModel = new UserModel(this, null);
		userInfo = userModel.getUserInfo();
		// Without stored user info, userId stays null.
		if (userInfo != null) {
			userId = userInfo.getUserId();
		}
		super.initData();
	}

	public void loadContent() {
		// The comments may arrive before the report itself; the page is drawn once both are in.
		if (reportEntity == null) {
			return;
		}
		String htmlHeader =
				"<!DOCTYPE><html><head><meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>" +
						"<meta http-equiv='Content-Type' content='text/html; charset=UTF-8'>" +
						"<title>报料详情</title>" + "<style type='text/css'>" +
						"div{" + "	font-family:微软雅黑; " + "}" +
						"body{" + "	padding:0;" + "	margin:0;" + "	background: #EEEEEE;}" +
						".top" + "{" + "	margin-top:10px;"
						+ "	margin-left:2%;" + "	margin-right:2%;" + "	height: 40px;"
						+ "	background-color: white;" + "	padding:10px;} "
						+ ".name" + "{" + "	padding-left: 60px; "
						+ "	font-family:微软雅黑;" + "}" + ".left" + "{" + "	float: left; }"
						+
						".time" + "{" + "	font-family:微软雅黑;" + "	color: #7F7F7F;}"
						+
						".body" + "{" + "	margin-top:10px;"
						+ "	margin-left:2%;" + "	margin-right:2%;" + "	padding:10px;"
						+ "	min-height: 60px;"
						+ "	background-color: white; word-break:break-all;}"
						+ ".hf" + "{" + "	margin-left:2%;" + "	margin-right:2%;"
						+ "	padding:10px; "
						+ "	padding-bottom:0px;" + "	background-color: #EEEEEE;}"
						+ ".line" + "{" + "float: top; }" + ".hfc" + "{"
						+ "	line-height: 25px;}" +
						".reply" + "{ " + "	margin-top:10px;"
						+ "	margin-left:2%;" + "	margin-right:2%;"
						+ "	background-color: white;" + "	padding:10px; word-break:break-all;} "
						+ ".more" + "{" + "font-family:微软雅黑;"
						+ "float: right; line-height:18px;}" +
						"</style> " +
						"</head>" + "<body>" + "<div class='top'>  " + buildHeader() +
						"<div class='body'>" + replaceVideoTags(reportEntity.getContent()) + "</div>" +
						"<div class='hf'> 	<img src='file:///android_asset/images/4.png' style='height: 20px;'/> " +
						" </div>" +


						"<div class='body'>  	<span class='time'>" + replyTime
						+ "</span> 	<div class='hfc'>" + replyContent + "	</div>" +

						buildReplies();
		// Clears the old page before the rebuilt document is loaded, since loadContent can run
		// again when further data arrives.
		contentWebView.clearView();
		contentWebView.loadDataWithBaseURL("", htmlHeader, "text/html", "utf-8", "");

	}

	@Override
	public void onBackPressed() {
		// Reads the "LOGIN" preferences: a non-empty cached nickname marks loggedInOnExit true,
		// then the activity finishes directly.
		SharedPreferences userInfoPreferences = getSharedPreferences("LOGIN", MODE_PRIVATE);
		String cachedNickname = userInfoPreferences.getString("nickname", "");
		if (!TextUtils.isEmpty(cachedNickname)) {
			loggedInOnExit = true;
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.report_detail);
		// Order matters: initViews needs ids from initData, and initListeners uses the views
		// initViews found.
		initData();
		initViews();
		initListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the WebView together with the activity so page script and media stop running
		// while hidden; onResume restarts it.
		contentWebView.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		contentWebView.onResume();
	}

}
