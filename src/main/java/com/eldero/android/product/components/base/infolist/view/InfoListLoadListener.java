package com.eldero.android.product.components.base.infolist.view;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;

class InfoListLoadListener implements OnLoadListener {

	final InfoListFragment fragment;

	InfoListLoadListener(InfoListFragment infoListFragment) {
		fragment = infoListFragment;
	}

	@Override
	public void onLoadMore() {
		fragment.isRefresh = false;
		fragment.isLoadMore = true;
		// The page advances before the request goes out. The handler steps it back if the request
		// fails.
		fragment.pageIndex = 1 + fragment.pageIndex;
		fragment.requestData();
	}
}
