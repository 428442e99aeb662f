package com.eldero.android.product.components.base.infoList.fragment;

import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;

class InfoListSimpleRefreshListener implements OnRefreshListener {
	final InfoListSimpleFragment outer;

	InfoListSimpleRefreshListener(InfoListSimpleFragment afragment) {
		outer = afragment;
	}

	@Override
	public void onRefresh() {
		// Reloads only the list; the cached list is read only by refreshData.
		outer.isRefresh = true;
		outer.isLoadMore = false;
		outer.loadData();
	}

	
}
