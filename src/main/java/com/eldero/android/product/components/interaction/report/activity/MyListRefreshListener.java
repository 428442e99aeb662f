package com.eldero.android.product.components.interaction.report.activity;

import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;

class MyListRefreshListener implements
		OnRefreshListener {

	final ReportMyListActivity activity;

	MyListRefreshListener(ReportMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		ReportMyListActivity.maxId = 0;
		activity.refreshing = true;
		// Reloads from page 0 only when scrolled to the top. Otherwise the refresh is closed at
		// once and refreshing is cleared.
		if (activity.listView
				.getFirstVisiblePosition() == 0) {
			activity.reportModel.loadMyReports("10",
					ReportMyListActivity.maxId, activity.userId);
		} else {
			activity.refreshing = false;
			activity.listView
					.onRefreshComplete();
		}
	}

}
