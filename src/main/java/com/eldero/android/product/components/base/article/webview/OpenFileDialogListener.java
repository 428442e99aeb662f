/*
 * Positive-button handler of the download prompt. It hands the stored document URL to the system
 * as an ACTION_VIEW intent, started from the fragment that owns the WebView client.
 */
package com.eldero.android.product.components.base.article.webview;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenFileDialogListener implements DialogInterface.OnClickListener {
	final ArticleWebViewClient2 webClient;
	private final String url;

	OpenFileDialogListener(ArticleWebViewClient2 articlewebviewclient2,
			String url) {
		super();
		webClient = articlewebviewclient2;
		this.url = url;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		android.net.Uri uri = Uri.parse(url);
		android.content.Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		webClient.fragment.startActivity(intent);
	}
}
