/*
 * Chrome client for ArticleLinkFragment that keeps one more reference to the fragment.
 */
package com.eldero.android.product.components.base.article.webview;

class ArticleChromeClient extends ArticleWebChromeClient {

	ArticleChromeClient(ArticleLinkFragment fragment) {
		super(fragment);
		fragment3 = fragment;
	}

	final ArticleLinkFragment fragment3;
}
