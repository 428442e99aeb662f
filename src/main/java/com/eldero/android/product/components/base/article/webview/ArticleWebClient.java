/*
 * WebView client for ArticleLinkFragment that keeps one more reference to the fragment.
 */
package com.eldero.android.product.components.base.article.webview;

class ArticleWebClient extends ArticleWebViewClient {

	ArticleWebClient(ArticleLinkFragment fragment) {
		super(fragment);
		fragment2 = fragment;
	}

	final ArticleLinkFragment fragment2;
}
