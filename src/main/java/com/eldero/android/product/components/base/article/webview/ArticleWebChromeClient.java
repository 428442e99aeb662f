/*
 * Chrome callbacks for ArticleLinkFragment's WebView: they drive the fragment's progress bar and
 * ask the user before a page gets location access.
 */
package com.eldero.android.product.components.base.article.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ArticleWebChromeClient extends WebChromeClient {

	ArticleWebChromeClient(ArticleLinkFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final ArticleLinkFragment fragment;

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// Returning false leaves JavaScript alerts to WebView's default handling.
		return false;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress runs from 0 to 100. At 100 the bar is hidden, and any lower value shows it
		// again, so a new load after a finished one brings the bar back.
		fragment.progress = newProgress;
		if(fragment.progress == 100){
			fragment.progressBar.setVisibility(View.GONE);
		}else{
			if(fragment.progressBar.getVisibility() == View.GONE){
				fragment.progressBar.setVisibility(View.VISIBLE);
			}
			fragment.progressBar.setProgress(fragment.progress);
		}
		super.onProgressChanged(view, newProgress);
	}
	
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		Activity activity = fragment.getActivity();
		// With no live activity the dialog cannot be shown, so the request is denied at once
		// rather than left unanswered.
		if (activity == null || activity.isFinishing()) {
			callback.invoke(origin, false, false);
			return;
		}
		// Every way out of the dialog (OK, cancel or dismiss) answers the callback, always with
		// retain false, so the choice is not remembered.
		new AlertDialog.Builder(activity)
				.setTitle(origin)
				.setMessage("是否允许该网页获取您的位置信息？")
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, true, false);
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, false, false);
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						callback.invoke(origin, false, false);
					}
				})
				.show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
		
	}
}
