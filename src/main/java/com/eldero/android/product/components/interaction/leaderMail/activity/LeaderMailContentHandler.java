/*
 * Runs on the main thread when the loaded mail content arrives: it stores the text on the
 * activity, renders it in the web view and swaps the loading views for it.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LeaderMailContentHandler extends Handler {

	final LeaderMailContent activity;

	LeaderMailContentHandler(LeaderMailContent leaderMailContent) {
		super();
		this.activity = leaderMailContent;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages whose arg1 is not 333 are ignored.
		if (msg.arg1 == 333) {
			//显示信件内容
			activity.content = (String) msg.obj;
			// Loads the HTML from the string with an empty base URL rather than fetching a page.
			activity.webView.loadDataWithBaseURL("", activity.content, "text/html", "utf-8", "");
			activity.loadingLayout.setVisibility(View.GONE);
			activity.progressBar.setVisibility(View.GONE);
			activity.webView.setVisibility(View.VISIBLE);
			// The evaluate button is made clickable here, after the content is shown.
			activity.evaluateButton.setClickable(true);
		}
	}
}
