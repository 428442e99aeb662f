/*
 * Shows a driving route in a WebView, as a direction web page. The start point comes from the
 * saved user position in "mapinfo" and the destination from the fragment arguments. Views must be
 * set up before loadRoute builds the URL and shows a progress dialog, which the web clients
 * dismiss when the page finishes. The back button and the system back both leave through
 * returnResult.
 */
package com.eldero.android.product.components.traffic.route;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.eldero.android.product.components.BackPressListener;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.lxzw.jmportal.activity.R;

public class RouteMapFragment extends Fragment implements  View.OnClickListener,BackPressListener{
	private View rootView;
	/**
	 * Starts as an empty entity, but readArguments replaces it with whatever the arguments hold,
	 * which may be null.
	 */
	protected InfoListEntity listEntity = new InfoListEntity();
	protected String targetName;
	private String url;
	/**
	 * webView, progressDialog and the two arrow buttons are package-private because the web
	 * clients in this package read them directly.
	 */
	WebView webView = null;
	ProgressDialog progressDialog;
	ImageView goBackButton;
	ImageView goForwardButton;
	private String endLatitude;
	private String endLongitude;
	private String endName;
	private String startLatitude;
	private String startLongitude;
	private String startName;
	private Button backButton;
	private ImageView refreshButton;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.lbs_map_activity, container, false);
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Any key not yet saved reads as "", for example before any fix has been stored.
		SharedPreferences sp = getActivity().getSharedPreferences("mapinfo", Activity.MODE_PRIVATE);
		startLatitude = sp.getString("latitude", "");
		startLongitude = sp.getString("longitude", "");
		startName = sp.getString("locationName", "");
		// initViews must run before loadRoute, which uses webView and progressDialog.
		initViews();
		loadRoute();
	}
	
	private void initViews() {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("请稍候...");
		webView = (WebView) rootView.findViewById(R.id.webview);
		goBackButton = (ImageView) rootView.findViewById(R.id.webview_goback_btn);
		goForwardButton = (ImageView) rootView.findViewById(R.id.webview_forword_btn);
		refreshButton = (ImageView) rootView.findViewById(R.id.webview_refresh_btn);
		backButton = (Button) rootView.findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		goBackButton.setOnClickListener(this);
		goForwardButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		
	}
	
	
	@SuppressLint("SetJavaScriptEnabled")
	private void loadRoute() {
		// Runs first because the URL below needs the destination.
		readArguments();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new RouteNavigationWebClient(this));
		// Names are URL-encoded, and coordinates go in as stored strings. A missing destination
		// argument appears in the URL as the text "null".
		url = "http://api.map.baidu.com/direction?origin=latlng:"+startLatitude+","+startLongitude+"|name:"+encodeParam(startName)+
				"&destination=latlng:"+endLatitude+","+endLongitude+"|name:"+encodeParam(endName)+"&mode=driving&region=南京&output=html&src=示例科技|微门户3.0.0";
		// The toast only warns; the request is still sent with the empty start coordinates.
		if("".equals(startLatitude)||"".equals(startLongitude)){
			Toast.makeText(getActivity(), "对不起，系统不能获取到您所在位置的经纬度。", Toast.LENGTH_LONG).show();
		}
		progressDialog.show();
		webView.clearView();
		webView.loadUrl(url);
		// Setting a client replaces the previous one, so after this method returns RouteWebClient,
		// not RouteNavigationWebClient, is the WebView's client.
		webView.setWebViewClient(new RouteWebClient(this));
	}
	
	private static String encodeParam(String value) {
		try {
			// String.valueOf turns a null name into "null" before encoding, so the encoder never
			// receives null.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}
	
	private void readArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			endLatitude = arguments.getString("latitude");
			endLongitude = arguments.getString("longitude");
			endName = arguments.getString("address");
			listEntity = (InfoListEntity) arguments.getSerializable("listEntity");
			// The activity class to open on return is read from the "tragetName" key.
			targetName = arguments.getString("tragetName");
		}
	}
	
	// 返回结果 有另一个Activity-------------------------------------
	public void returnResult() {
		// Inside IndexFrameActivity, going back only calls showLeftMenu and finishes nothing.
		if(getActivity() instanceof IndexFrameActivity) {
			((IndexFrameActivity) getActivity()).showLeftMenu();
			return;
		}
		// A non-empty target class name starts that activity in this app's package and finishes
		// the current one.
		if (targetName != null && !"".equals(targetName)) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(getActivity()
					.getPackageName(), targetName));
			startActivity(intent);
			getActivity().finish();
			return;
		}
		// Otherwise the activity finishes with result code 33, the extra "readok" and the list
		// entity, which a web client may have marked as read.
		Intent intent = getActivity().getIntent();
		intent.putExtra("result", "readok");
		intent.putExtra("listEntity", listEntity);
		getActivity().setResult(33, intent);
		getActivity().finish();
	}
	@Override
	public void handleBackPressed() {
		returnResult();
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.back_btn){
			returnResult();
		}else if(v.getId() == R.id.webview_goback_btn){
			if (webView.canGoBack()){
				webView.goBack();
            }
		}else if(v.getId() == R.id.webview_forword_btn){
			if (webView.canGoForward()){
				webView.goForward();
            }
		}else if(v.getId() == R.id.webview_refresh_btn){
			webView.reload();
		}
	}
	
}
