/*
 * Opens ReportDetailActivity for a tapped report in ReportMyListActivity. It passes the whole
 * reportItems list and the tapped index as extras, keeps that index in the static lastPosition,
 * and publishes the item's media paths through static AppConfig fields.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.interaction.report.feedback.ReportDetail;
import com.eldero.android.product.net.AppConfig;

class MyListItemClickListener implements
		AdapterView.OnItemClickListener {

	final ReportMyListActivity activity;

	MyListItemClickListener(ReportMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("revelationList", activity.reportItems);
		// The adapter position is one past the reportItems index, so tapping position 3 sends
		// index 2; the same shifted index is used for every lookup below.
		intent.putExtra("position", position - 1);
		ReportMyListActivity.lastPosition = position - 1;
		// The clicked item's video and audio paths are copied into the static AppConfig fields
		// before the detail screen starts.
		AppConfig.reportVideoUrl = ((ReportDetail) activity.reportItems
				.get(position - 1)).getVideoPath();
		AppConfig.reportAudioUrl = ((ReportDetail) activity.reportItems
				.get(position - 1)).getAudioPath();
		// The title extra is fixed for this screen, unlike the public list, which sends its own
		// title.
		intent.putExtra("titles", "我的爆料");
		intent.setClass(activity,
				ReportDetailActivity.class);
		activity.startActivity(intent);
	}

}
