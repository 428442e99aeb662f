/*
 * Calls finish on the ReportMyListActivity it was built with whenever the clicked view fires,
 * closing that screen.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.view.View;

class MyListBackListener implements View.OnClickListener {

	final ReportMyListActivity activity;

	MyListBackListener(ReportMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
