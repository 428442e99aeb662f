/*
 * Pull-down handler. It switches SectionFragment to refresh mode and resets pageIndex to 1 before
 * requesting, so updateList replaces dataList instead of appending to it.
 */
package com.eldero.android.product.components.base.section.fragment;

import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;

class InfoListRefreshListener implements OnRefreshListener {

	final SectionFragment fragment;

	InfoListRefreshListener(SectionFragment infoListFragment) {
		fragment = infoListFragment;
	}

	@Override
	public void onRefresh() {
		fragment.isRefresh = true;
		fragment.isLoadMore = false;
		fragment.pageIndex = 1;
		fragment.requestData();
	}
}
