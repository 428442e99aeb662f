/*
 * Handles a pull-to-refresh on ReportListFragment. It resets the static maxId to 0 and requests
 * the first page of 10 only when the list shows its first row; otherwise it closes the indicator
 * at once.
 */
package com.eldero.android.product.components.interaction.report.fragment;

import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;

class ReportListRefreshListener implements OnRefreshListener {
	final ReportListFragment fragment;

	ReportListRefreshListener(ReportListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		ReportListFragment.maxId = 0;
		// refreshing is raised before the request so that ReportListHandler replaces the list when
		// the page arrives.
		fragment.refreshing = true;
		if (fragment.listView.getFirstVisiblePosition() == 0) {
			fragment.reportLoader.loadReports("10", ReportListFragment.maxId, "");
		} else {
			fragment.refreshing = false;
			fragment.listView.onRefreshComplete();
		}
	}

}
