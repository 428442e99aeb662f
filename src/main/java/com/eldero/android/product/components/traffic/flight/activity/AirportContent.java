/*
 * Shows an airport introduction in a WebView. onCreate binds the header, WebView and progress bar,
 * reads the title and airport code from the launching intent, then builds an AirportHandler and
 * passes it to an AirportQueryCallback that queries that code. buildHtml wraps an AirportInfo's
 * introduction in a styled HTML page, and loadContent puts such a page, or a bundled timeout page,
 * into the WebView; both are package-visible.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.flight.query.AirportInfo;
import com.eldero.android.product.components.traffic.flight.query.AirportQueryCallback;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * @Description: 机场介绍
 */
public class AirportContent extends Activity {

	ProgressBar progressBar;
	
	ArrayList list = new ArrayList();

	private TextView titleView;
	// 接收传过来的别名和主题
	private String airportCode;
	private Button backButton;
	
	private WebView webView;
	private int screenWidth;
	private double density;
	
	private Handler handler;
	private AirportQueryCallback loader;
	private void initViews(){
		backButton = (Button)findViewById(R.id.top_back_btn);
		titleView = (TextView)findViewById(R.id.top_title_txt);
		
		webView = (WebView)findViewById(R.id.flight_airport_content);
		
		progressBar = (ProgressBar)findViewById(R.id.content_progressbarloading);
		progressBar.setVisibility(View.VISIBLE);
	}
	
	void loadContent(String body){
		webView.clearView();
		
		// Either the marker text "outime" or an empty body selects the local timeout page; callers
		// must pass non-null text, because null matches neither check and goes on to replaceAll.
		if("outime".equals(body) || "".equals(body)){
			webView.loadUrl("file:///android_asset/outime.html");
		}else{
			// replaceAll reads its first argument as a regular expression, so the configured
			// medium size is matched as a pattern and every match becomes 18px.
			body=body.replaceAll("size: "+ AppConfig.textSizeMedium, "size: 18px");
			webView.loadDataWithBaseURL("", body, "text/html", "utf-8", "");
		}
	}
	
	String buildHtml(AirportInfo contentBean){
		// Must run first: the img max-width below is computed from the screenWidth and density
		// that this sets.
		measureScreen();
		
		String introduction = contentBean.getIntroduce();
		
		String html ="";
		// Example for the img rule: a 1080 px wide screen at density 3.0 gives 1080/3.0 - 30 =
		// 330.0.
		html += "<html><head>"
			+ "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>"
			+ "<script type=\"text/javascript\">function geturls() {var images = document.getElementsByTagName('img');var list = '';for (var i = 0; i < images.length; i++) {list += images[i].src + \";\";}window.methods.getUrl(list);}</script>"
			+ "<style type=\"text/css\">body {margin-top: 20px;margin-left: 10px;margin-right: 10px;line-height: "
			+ AppConfig.lineHeight + ";" //设置内部每行的行距  
	        +"font-family: KannadaSangamMN;font-color: #555555;"
	        +"word-wrap: break-word;overflow: auto;background-color: transparent; }"
	        +"img {padding: 0px;border: 0px solid #eee;max-width: "+((screenWidth/density)-30)+";}"
	        +"a {text-decoration: none;}"
	        +"* {-webkit-tap-highlight-color: rgba(0,0,0,0);}"
	        +"</style>"
	        +"</head>";
		
		 // The introduction is inserted unchanged, so any markup it holds is rendered as HTML.
		 html += "<body>"
	        	+ introduction
	        	+ "</body></html>";
		
		return html;
	}
	
	/**
	 * @Description: 成功后初始化数据，更新界面
	 */
	@SuppressLint("HandlerLeak")
	private void setupLoader(){
		
		// The handler is created first because the query callback takes it in its constructor.
		handler = new AirportHandler(this);
		
		loader = new AirportQueryCallback(AirportContent.this, handler);
		// airportCode must already hold the intent value, which is why onCreate calls
		// readIntentExtras before this method.
		loader.queryAirports(airportCode);
		backButton.setOnClickListener(new AirportCloseListener(this));  
	}
	
	private void measureScreen(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Worked numbers: 480 dpi gives 3.0, while 160 dpi gives 1.0, and any result at or below
		// 1.0 is replaced by 1.5.
		density = dm.densityDpi/160.0;//屏幕密度（dpi/160）
		if(density<=1.0){
			density=1.5;
		}
		screenWidth = dm.widthPixels;
	}
	
	private void readIntentExtras(){
		titleView.setText(getIntent().getStringExtra("title"));
		airportCode = getIntent().getStringExtra("number");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_airport_content);
		// Views must be bound before readIntentExtras writes the title into titleView.
		initViews();
		readIntentExtras();
		setupLoader();
	}

}
