package com.eldero.android.product.components.base.article.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the page opens in the app that views its URL.
 */
class ArticleDownloadListener implements DownloadListener {
	final ArticleLinkFragment fragment;

	ArticleDownloadListener(ArticleLinkFragment articleLinkFragment) {
		fragment = articleLinkFragment;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
