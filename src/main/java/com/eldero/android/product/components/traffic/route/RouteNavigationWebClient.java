package com.eldero.android.product.components.traffic.route;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.android.platform.utils.PackageUtil;

class RouteNavigationWebClient extends WebViewClient {

	final RouteMapFragment fragment;
	RouteNavigationWebClient(RouteMapFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(url.endsWith(".apk")){
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			fragment.startActivity(intent);
			return true;
		}else if(("baidumap://map/".equals(url) || 
				url.endsWith("addrlistpg.default.navbottombtn") || 
				url.endsWith("carroutelistpg.default.navbottombtn"))){
			// If the app is not installed, control falls through to the default handling below.
			if(PackageUtil.isAppInstalled(fragment.getActivity(), "com.baidu.BaiduMap")){//判断是否装有百度地图客户端
				PackageUtil.launchApp(fragment.getActivity(), "com.baidu.BaiduMap");
				return true;
			}
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		fragment.progressDialog.dismiss();
		fragment.listEntity.setRead(true);
		super.onPageFinished(view, url);
	}
	
	
}
