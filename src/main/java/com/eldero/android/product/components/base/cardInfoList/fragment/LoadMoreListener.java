/*
 * Switches the fragment to load-more mode, advances page and requests the next batch;
 * ResultHandler takes the page step back if that fails.
 */
package com.eldero.android.product.components.base.cardInfoList.fragment;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;

/**
 * 加载更多项的事件
 */
class LoadMoreListener implements OnLoadListener {
	final CardInfoListFragment fragment;

	LoadMoreListener(CardInfoListFragment cardinfolistfragment) {
		fragment = cardinfolistfragment;
	}

	public void onLoadMore() {
		fragment.loadMode = 2;// 加载更多
		fragment.page = fragment.page + 1;
		fragment.loadCards();
	}
}
