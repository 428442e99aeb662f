/*
 * Navigation callbacks for ArticleLinkFragment's WebView. Every link loads in the same view and is
 * logged to the fragment's history. A finished page marks the article read, updates the arrow
 * images and rewrites target _blank links. A load error swaps the page for the no-data panel.
 */
package com.eldero.android.product.components.base.article.webview;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.eldero.android.product.net.DebugLog;
import com.eldero.lxzw.jmportal.activity.R;

@SuppressLint("ResourceAsColor")
class ArticleWebViewClient extends WebViewClient {

	final ArticleLinkFragment fragment;

	ArticleWebViewClient(ArticleLinkFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		DebugLog.logCompare("shouldOverrideUrlLoading->"+url);
		// The URL is stored before the prefix is stripped, so history keeps newtab: entries, which
		// the fragment's back arrow removes together with the entry that follows them.
		fragment.history.add(url);
		if(url.startsWith("newtab:")){
			view.loadUrl(url.replace("newtab:", ""));
		}else{
			view.loadUrl(url);
		}
		// Returning true tells WebView the load was already handled, since loadUrl was called
		// here.
		return true;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onPageFinished(WebView view, String url) {
		if (fragment.listEntity != null) {
			// Any page in this view finishing, including later links, marks the entity read for
			// the result sent back by returnResult.
			fragment.listEntity.setRead(true);
		}
		// The arrow images follow the WebView's own stack, not the fragment's history list.
		if (fragment.webView.canGoBack()) {
			fragment.goBackBtn
					.setBackgroundResource(R.drawable.article_link_goback);
		} else {
			fragment.goBackBtn
					.setBackgroundResource(R.drawable.article_link_nogoback);
		}
		if (fragment.webView.canGoForward()) {
			fragment.forwardBtn
					.setBackgroundResource(R.drawable.article_link_goforword);
		} else {
			fragment.forwardBtn
					.setBackgroundResource(R.drawable.article_link_nogoforword);
		}
		// 将 target="_blank" 的链接改为本页打开，并加上 newtab: 前缀
		view.loadUrl("javascript: var allLinks = document.getElementsByTagName('a'); if (allLinks) {var i;"
				+ "for (i=0; i<allLinks.length; i++) {var link = allLinks[i];"
				+ "var target = link.getAttribute('target'); if (target && target == '_blank') {link.setAttribute('target','_self');link.href = 'newtab:'+link.href;}}}");
	}


	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The back, forward and refresh buttons make the WebView visible again before they load
		// anything.
		fragment.webView.setVisibility(View.GONE);
		fragment.noDataLayout.setVisibility(View.VISIBLE);
		// Only a failed host lookup shows the bad-network toast; other errors only show the panel.
		if(errorCode == WebViewClient.ERROR_HOST_LOOKUP){
			Toast.makeText(fragment.getActivity(), fragment.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
		}
	}

}
