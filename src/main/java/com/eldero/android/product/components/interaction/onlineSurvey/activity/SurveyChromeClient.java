package com.eldero.android.product.components.interaction.onlineSurvey.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * Chrome client of the voting page: a JavaScript alert shows as a toast.
 */
class SurveyChromeClient extends WebChromeClient {
	final OnlineSurveyDetail detail;

	SurveyChromeClient(OnlineSurveyDetail detail) {
		this.detail = detail;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		Toast.makeText(detail, message, Toast.LENGTH_SHORT).show();
		result.confirm();
		return true;
	}
}
