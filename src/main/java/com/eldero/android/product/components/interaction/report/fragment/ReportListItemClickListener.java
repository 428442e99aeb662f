/*
 * Opens ReportDetailActivity for a tapped public report. It sends the fragment's whole reportList
 * and the tapped index as extras and publishes that item's video and audio paths through static
 * AppConfig fields.
 */
package com.eldero.android.product.components.interaction.report.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.interaction.report.activity.ReportDetailActivity;
import com.eldero.android.product.components.interaction.report.feedback.ReportDetail;
import com.eldero.android.product.net.AppConfig;

class ReportListItemClickListener implements AdapterView.OnItemClickListener {
	final ReportListFragment fragment;

	ReportListItemClickListener(ReportListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("revelationList", fragment.reportList);
		// The adapter position is one past the reportList index, so position 1 maps to item 0; the
		// same shifted index drives the lookups below.
		intent.putExtra("position", position - 1);
		intent.putExtra("titles", "大家的报料");
		// The clicked item's video and audio paths are copied into the static AppConfig
		// fields.
		AppConfig.reportVideoUrl = ((ReportDetail) fragment.reportList.get(position - 1)).getVideoPath();
		AppConfig.reportAudioUrl = ((ReportDetail) fragment.reportList.get(position - 1)).getAudioPath();
		intent.setClass(fragment.getActivity(), ReportDetailActivity.class);
		// getActivity must be non-null here; the click is only handled while the fragment is
		// attached.
		fragment.getActivity().startActivity(intent);
	}

}
