/*
 * Opens the right-hand menu of IndexFrameActivity when the fragment sits in one; in any other host
 * the click does nothing.
 */
package com.eldero.android.product.components.interaction.report.fragment;

import android.view.View;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;

class ReportListSettingClickListener implements View.OnClickListener {
	final ReportListFragment fragment;

	ReportListSettingClickListener(ReportListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// instanceof is false for null, so a click on a detached fragment is ignored as well.
		if (fragment.getActivity() instanceof IndexFrameActivity) {
			((IndexFrameActivity) fragment.getActivity()).showRightMenu();
		}
	}
}
