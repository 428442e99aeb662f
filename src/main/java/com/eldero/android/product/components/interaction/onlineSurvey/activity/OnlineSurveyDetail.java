/*
 * Shows one survey as HTML in a WebView and submits the answers. onCreate sets the layout,
 * initViews configures the WebView and buttons, and initData reads the surveyid extra and asks
 * SurveyDataManager for the survey. The reply reaches DetailHandler, which stores the HTML and
 * calls showHtml. The submit button calls the page's getinputvalues function, and SurveyJsBridge,
 * exposed to the page as method, passes the answer string to loader.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.interaction.onlineSurvey.parse.SurveyDataManager;
import com.eldero.lxzw.jmportal.activity.R;

@SuppressLint("HandlerLeak")
public class OnlineSurveyDetail extends BaseActivity implements android.view.View.OnClickListener {
	
	private TextView titleText;
	public Button settingButton;
	private Button backButton,submitButton;
	private WebView webView;
	
	/**
	 * surveyId, loader and html are package-private because DetailHandler and SurveyJsBridge read
	 * or set them directly.
	 */
	String surveyId;
	private Handler handler;
	SurveyDataManager loader;

	/**
	 * Created during field initialisation, before onCreate, and holds this activity.
	 */
	private SurveyJsBridge bridge = new SurveyJsBridge(this);
	String html;
	
	@SuppressLint("SetJavaScriptEnabled")
	protected void initViews() {
		backButton = (Button) findViewById(R.id.top_back_btn);
		submitButton = (Button) findViewById(R.id.top_submit_btn);
		settingButton = (Button) findViewById(R.id.top_setting_btn);
		titleText = (TextView) findViewById(R.id.top_title_txt);
		webView = (WebView) findViewById(R.id.online_detail_webview);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		// Page scripts reach the bridge's annotated methods through the global name method.
		webView.addJavascriptInterface(bridge, "method");
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setLongClickable(true);
		webView.setWebChromeClient(new SurveyChromeClient(this));	
		
		backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		settingButton.setVisibility(View.GONE);
		titleText.setText("网上调查");
		submitButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	protected void initData() {
		surveyId = this.getIntent().getStringExtra("surveyid");
		
		handler = new DetailHandler(this);
		loader = new SurveyDataManager(this,handler);
		// The reply is delivered on handler and processed by DetailHandler.
		loader.requestStatistics(surveyId);
	}
	
	final void showHtml(){
		// Clears the previous content, then loads html as UTF-8 text with an empty base URL; html
		// must already have been set by DetailHandler.
		webView.clearView();
		webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.top_back_btn) {
			this.finish();
			overridePendingTransition(0, R.anim.activity_out);
		} else if (v.getId() == R.id.top_submit_btn) {
			webView.loadUrl("javascript:getinputvalues()");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_survey_detail);

		// initViews must run before initData, because the handler's reply calls showHtml, which
		// needs webView.
		initViews();
		initData();
	}
}
