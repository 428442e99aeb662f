/*
 * Shows one flight's details in a WebView. onCreate binds the views, reads the date, flight number
 * and title from the launching intent, configures the WebView, then passes a FlightContentHandler
 * to a FlightInfoQueryCallback that queries by number and date. buildHtml turns a FlightInfo into
 * a two-column HTML table, escaping each printed field, and loadContent shows such a page or a
 * bundled timeout page. The screen is measured during each buildHtml call to size images.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.flight.query.FlightInfo;
import com.eldero.android.product.components.traffic.flight.query.FlightInfoQueryCallback;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * @Description: 航班详情
 */
public class FlightContent extends Activity {
	
	ProgressBar progressBar;
	
	ArrayList list = new ArrayList();

	private TextView titleView;
	// 接收传过来的别名和主题
	private String date;
	/**
	 * Both values go to queryFlights, and date is also printed in the page header.
	 */
	private String number;
	private Button backButton;
	
	private WebView webView;
	private int screenWidth;
	private double density;
	
	private Handler handler;
	private FlightInfoQueryCallback loader;
	private void initViews(){
		backButton = (Button)findViewById(R.id.top_back_btn);
		titleView = (TextView)findViewById(R.id.top_title_txt);
		
		webView = (WebView)findViewById(R.id.content_webview);
		
		progressBar = (ProgressBar)findViewById(R.id.content_progressbarloading);
		progressBar.setVisibility(View.VISIBLE);
	}
	
	void loadContent(String body){
		webView.clearView();
		
		// The marker text "outime" or an empty body selects the local timeout page; a body must be
		// non-null, since null matches neither check and goes on to replaceAll.
		if("outime".equals(body) || "".equals(body)){
			webView.loadUrl("file:///android_asset/outime.html");
		}else{
			// replaceAll treats the search text as a regular expression; each match of the
			// configured medium size becomes 18px.
			body=body.replaceAll("size: "+ AppConfig.textSizeMedium, "size: 18px");
			webView.loadDataWithBaseURL("", body, "text/html", "utf-8", "");
		}
	}
	
	String buildHtml(FlightInfo info){
		// Must run first, because the img max-width in the page style uses the screenWidth and
		// density set here.
		measureScreen();
		
		String name = encodeText(info.getName());
		// The date printed comes from the intent, not from the FlightInfo.
		String flightDate = encodeText(date);
		String complany = encodeText(info.getComplany());
		String airModel = encodeText(info.getAirModel());
		// food is not escaped because it is only compared, never printed.
		String food = info.getFood();
		String mealText = "";
		String onTimeRate = encodeText(info.getOnTimeRate());
		String depCode = encodeText(info.getDepCode());
		String arrCode = encodeText(info.getArrCode());
		String start = encodeText(info.getStart());
		String end = encodeText(info.getEnd());
		String depTime = encodeText(info.getDepTime());
		String arrTime = encodeText(info.getArrTime());
		String actualDep = encodeText(info.getDActual());
		String actualArr = encodeText(info.getAActual());
		String depTraState = encodeText(info.getDepTrafficState());
		String arrTraState = encodeText(info.getArrTrafficState());
		String depTem = encodeText(info.getDepTemperature());
		String arrTem = encodeText(info.getArrTemperature());
		
		// "1" and "0" pick the two meal texts; any other value, including null, leaves the meal
		// row empty.
		if("1".equals(food)){
			mealText = "是否提供餐食：是";
		}else if("0".equals(food)){
			mealText = "是否提供餐食：否";
		}
		
		String html ="";
		// Example img max-width: a 1080 px screen at density 3.0 gives 330.0. The geturls script
		// calls window.methods.getUrl, which exists only if a JavaScript interface named methods
		// is added to the WebView.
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
		
		 // From the icon row down, left cells hold departure values and right cells arrival
		 // values; the meal and on-time rows fill only the first cell.
		 html += "<body>"
	        	+ "<table border=\"0\" width=\"100%\"><tr><td width=\"50%\" valign=\"middle\">" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #333333;\">"+name+"</div>"
	        	+ "</td>"
	        	+ "<td width=\"50%\" valign=\"middle\" align='right'>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #333333;\">"+flightDate+"</div>"
	        	+ "</td></tr>"
	        	+ "<tr>" 
	        	+ "<td width=\"50%\" valign=\"middle\">" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #808080;\">"+complany+"</div>"
	        	+ "</td>"
	        	+ "<td width=\"50%\" valign=\"middle\" align='right'>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #808080;\">"+airModel+"</div>"
	        	+ "</td></tr>"
	        	+ "<tr>" 
	        	+ "<td>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #333333;\">"+mealText+"</div>"
	        	+ "</td></tr>"
	        	+ "<tr>" 
	        	+ "<td>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #333333;\">"+"准点率："+onTimeRate+"</div>"
	        	+ "</td></tr>"
	        	
	        	+ "<tr>" 
	        	+ "<td width=\"50%\" valign=\"middle\" align='center'>" 
	        	+ "<div style=\"\">"
	        	+"<img alt=\"\" src=\"file:///android_asset/images/airup.png\" >"
	        	+ "</div>"
	        	+ "</td>"
	        	+ "<td width=\"50%\" valign=\"middle\" align='center'>" 
	        	+ "<div style=\"\">"
	        	+"<img alt=\"\" src=\"file:///android_asset/images/airdown.png\" >"
	        	+ "</div>"
	        	+ "</td></tr>"
	        	
	        	+ "<tr>" 
	        	+ "<td width=\"50%\" valign=\"middle\" align='center'>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #333333;\">"+depCode+"</div>"
	        	+ "</td>"
	        	+ "<td width=\"50%\" valign=\"middle\" align='center'>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #333333;\">"+arrCode+"</div>"
	        	+ "</td></tr>"
	        	
	        	+ "<tr>" 
	        	+ "<td width=\"50%\" valign=\"middle\" align='center'>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #333333;\">"+start+"</div>"
	        	+ "</td>"
	        	+ "<td width=\"50%\" valign=\"middle\" align='center'>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #333333;\">"+end+"</div>"
	        	+ "</td></tr>"
	        	
	        	+ "<tr>" 
	        	+ "<td width=\"50%\" valign=\"middle\" align='center'>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #808080;\">"+"计划 <br />"+depTime+"</div>" 
	        	+ "</td>"
	        	+ "<td width=\"50%\" valign=\"middle\" align='center'>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #808080;\">"+"计划  <br />" + arrTime +"</div>" 
	        	+ "</td></tr>"
	        	
	        	+ "<tr>" 
	        	+ "<td width=\"50%\" valign=\"middle\" align='center'>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #333333;\">"+"实际 <br />"+actualDep+"</div>"
	        	+ "</td>"
	        	+ "<td width=\"50%\" valign=\"middle\" align='center'>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #333333;\">"+"实际 <br />"+actualArr+"</div>"
	        	+ "</td></tr>"
	        	
	        	+ "<tr>" 
	        	+ "<td width=\"50%\" valign=\"middle\" align='center'>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #333333;\">"+depTraState+"</div>"
	        	+ "</td>"
	        	+ "<td width=\"50%\" valign=\"middle\" align='center'>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #333333;\">"+arrTraState+"</div>"
	        	+ "</td></tr>"
	        	
	        	+ "<tr>" 
	        	+ "<td width=\"50%\" valign=\"middle\" align='center'>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #333333;\">"+depTem+"</div>"
	        	+ "</td>"
	        	+ "<td width=\"50%\" valign=\"middle\" align='center'>" 
	        	+ "<div style=\"font-size: "+AppConfig.textSizeMedium+";color: #333333;\">"+arrTem+"</div>"
	        	+ "</td></tr>"
	        	
	        	+ "</table>"
	        	+ "</body></html>";
		
		return html;
	}
	
	/**
	 * @Description: 成功后初始化数据，更新界面
	 */
	@SuppressLint("HandlerLeak")
	private void setupLoader(){
		
		// The handler is created first because the query callback takes it in its constructor.
		handler = new FlightContentHandler(this);
		
		loader = new FlightInfoQueryCallback(FlightContent.this, handler);
		// number and date must already be read, which is why onCreate calls readIntentExtras
		// before this method.
		loader.queryFlights(number, date);
		backButton.setOnClickListener(new FlightContentCloseListener(this));  
	}
	
	private static String encodeText(String value){
		// String.valueOf turns a null field into the text "null" instead of throwing; htmlEncode
		// then escapes characters such as < and &, so "A&B" becomes "A&amp;B".
		return TextUtils.htmlEncode(String.valueOf(value));
	}
	
	private void measureScreen(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Worked numbers: 320 dpi gives 2.0; 160 dpi gives 1.0, and any result at or below 1.0 is
		// replaced by 1.5.
		density = dm.densityDpi/160.0;//屏幕密度（dpi/160）
		if(density<=1.0){
			density=1.5;
		}
		screenWidth = dm.widthPixels;
	}
	
	private void readIntentExtras(){
		Intent receive = getIntent();
		// A missing extra leaves the field null, and encodeText would then print "null" for the
		// date.
		date = receive.getStringExtra("date");
		number = receive.getStringExtra("number");
		titleView.setText(receive.getStringExtra("title"));
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	public void configureWebView() {
		// Color 0 is fully transparent, matching the transparent body background in the page
		// style.
		webView.setBackgroundColor(0);
		webView.setVerticalScrollBarEnabled(false);
		webView.setLongClickable(true);
		
		WebSettings webSetting = webView.getSettings();
		webSetting.setBlockNetworkImage(false);
		//支持本地存储
		webSetting.setDomStorageEnabled(true);
		//扩大比例的缩放
		webSetting.setUseWideViewPort(true);
		// Together with the wide viewport, the page opens zoomed out to fit the screen width.
		webSetting.setLoadWithOverviewMode(true);
		//自动加载图片
		webSetting.setLoadsImagesAutomatically(true);
		// Needed for the page's geturls script to run.
		webSetting.setJavaScriptEnabled(true); // 支持js
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_content);
		
		initViews();
		readIntentExtras();
		// Settings are applied before setupLoader starts the query, so they are in place for any
		// page loaded afterward.
		configureWebView();
		setupLoader();
	}

}
