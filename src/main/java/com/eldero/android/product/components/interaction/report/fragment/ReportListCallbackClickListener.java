package com.eldero.android.product.components.interaction.report.fragment;

import android.view.View;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;

/**
 * The back button toggles the left menu of IndexFrameActivity. In any other activity the click
 * navigates back.
 */
class ReportListCallbackClickListener implements View.OnClickListener {

	final ReportListFragment fragment;

	ReportListCallbackClickListener(ReportListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getActivity() instanceof IndexFrameActivity) {
			((IndexFrameActivity) fragment.getActivity()).showLeftMenu();
		} else if (fragment.getActivity() != null) {
			fragment.getActivity().onBackPressed();
		}
	}
}
