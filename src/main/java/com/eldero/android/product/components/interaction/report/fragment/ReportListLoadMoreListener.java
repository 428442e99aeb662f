package com.eldero.android.product.components.interaction.report.fragment;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;
import com.eldero.android.product.components.interaction.report.feedback.ReportDetail;

class ReportListLoadMoreListener implements OnLoadListener {
	final ReportListFragment fragment;

	ReportListLoadMoreListener(ReportListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		// An empty list sends nothing. getId() must hold a decimal integer, and a last id of 87
		// makes maxId 87.
		if (fragment.reportList.size() != 0) {
			fragment.loadingMore = true;
			// the next page starts after the id of the last loaded item
			ReportListFragment.maxId = Integer.parseInt(((ReportDetail) fragment.reportList
					.get(fragment.reportList.size() - 1)).getId());
			fragment.reportLoader.loadReports("10", ReportListFragment.maxId, "");
		}
	}
}
