/*
 * Web client that RouteMapFragment installs last. When a page finishes, it hides the fragment's
 * progress dialog, marks the fragment's list entry as read, and sets the back and forward button
 * images from the WebView's history. Every link opens in the same WebView.
 */
package com.eldero.android.product.components.traffic.route;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.lxzw.jmportal.activity.R;

@SuppressLint("ResourceAsColor")
class BaseRouteWebClient extends WebViewClient {

	final RouteMapFragment fragment;

	BaseRouteWebClient(RouteMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void onPageFinished(WebView view, String url) {
		fragment.progressDialog.dismiss();
		// listEntity is null when the arguments bundle held no "listEntity".
		if (fragment.listEntity != null) {
			fragment.listEntity.setRead(true);
		}
		if (fragment.webView.canGoBack()) {
			fragment.goBackButton.setBackgroundResource(R.drawable.article_link_goback_selector);
		} else {
			fragment.goBackButton.setBackgroundResource(R.drawable.article_link_nogoback);
		}
		if (fragment.webView.canGoForward()) {
			fragment.goForwardButton.setBackgroundResource(R.drawable.article_link_goforword_selector);
		} else {
			fragment.goForwardButton.setBackgroundResource(R.drawable.article_link_nogoforword);
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps each link inside this WebView rather than
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}

}
