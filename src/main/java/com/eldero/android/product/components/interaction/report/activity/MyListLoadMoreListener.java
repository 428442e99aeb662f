package com.eldero.android.product.components.interaction.report.activity;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;
import com.eldero.android.product.components.interaction.report.feedback.ReportDetail;

class MyListLoadMoreListener implements
		OnLoadListener {

	final ReportMyListActivity activity;

	MyListLoadMoreListener(ReportMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// An empty list sends no request and leaves loadingMore unchanged. getId() must hold a decimal
		// integer or parseInt throws.
		if (activity.reportItems.size() != 0) {
			activity.loadingMore = true;
			// the next page starts after the id of the last loaded item
			ReportMyListActivity.maxId = Integer
					.parseInt(((ReportDetail) activity.reportItems
							.get(activity.reportItems.size() - 1))
							.getId());
			// maxId now holds the last item's id rather than a page count: a last id of 87 sends
			// 87.
			activity.reportModel.loadMyReports("10",
					ReportMyListActivity.maxId, activity.userId);
		}
	}
}
