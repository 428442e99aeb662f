/*
 * Switches InfoListFragment into load-more mode and calls loadData, which sends the last row's
 * paging keys with pageNum 2.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;

class InfoListLoadMoreListener implements OnLoadListener {
	final InfoListFragment outer;

	InfoListLoadMoreListener(InfoListFragment afragment) {
		outer = afragment;
	}

	@Override
	public void onLoadMore() {
		outer.isLoadMore = true;
		outer.isRefresh = false;
		outer.loadData();
	}

	
}
