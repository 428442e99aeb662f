/*
 * Pull-up handler. It switches SectionFragment to load-more mode, advances pageIndex by one and
 * requests the next batch. requestData keys that batch by the sendtime of the last item in
 * dataList.
 */
package com.eldero.android.product.components.base.section.fragment;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;

class InfoListLoadListener implements OnLoadListener {

	final SectionFragment fragment;

	InfoListLoadListener(SectionFragment infoListFragment) {
		fragment = infoListFragment;
	}

	@Override
	public void onLoadMore() {
		fragment.isRefresh = false;
		fragment.isLoadMore = true;
		fragment.pageIndex = 1 + fragment.pageIndex;
		fragment.requestData();
	}
}
