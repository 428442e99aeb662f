/*
 * Exposes three methods to JavaScript running in a WebView, and each one starts an activity from
 * the held Activity. openComments opens the comment list for the title and resource ids given at
 * construction, with type "2". The other two open a viewer for the configured report video or
 * audio address. The ids are fixed at construction, so one instance always opens comments for the
 * same report.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.eldero.android.product.components.interaction.comment.activity.CommentListActivity;
import com.eldero.android.product.net.AppConfig;

public class ReportIntentLauncher {
	
	private Activity context;
	private String resourceId;
	private String titleId;

	public ReportIntentLauncher(Activity context, String titleId, String resourceId) {
		this.context = context;
		this.resourceId = resourceId;
		this.titleId = titleId;
	}

	@JavascriptInterface
	public void openComments() {
		Intent intent = new Intent();
		intent.setClass(this.context, CommentListActivity.class);
		// The keys "titleid", "resourceid" and "ctype" must match the keys CommentListActivity
		// reads.
		intent.putExtra("titleid", this.titleId);
		intent.putExtra("resourceid", this.resourceId);
		intent.putExtra("ctype", "2");
		context.startActivity(intent);
	}
	
	@JavascriptInterface
	public void openVideo(){
		Intent intent = new Intent();
		
		intent.setAction(android.content.Intent.ACTION_VIEW);
		
		// Plays the address in AppConfig.reportVideoUrl as MP4. startActivity throws if no app can
		// handle it.
		intent.setDataAndType(Uri.parse(AppConfig.reportVideoUrl), "video/mp4");
		context.startActivity(intent);
	}
	@JavascriptInterface
	public void openAudio(){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Plays the address in AppConfig.reportAudioUrl as MP3.
		intent.setDataAndType(Uri.parse(AppConfig.reportAudioUrl), "audio/MP3");
		context.startActivity(intent);
	}

}
