package com.eldero.android.product.components.base.infoList.fragment;

import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;

class InfoListRefreshListener implements OnRefreshListener {
	final InfoListFragment outer;

	InfoListRefreshListener(InfoListFragment afragment) {
		outer = afragment;
	}

	@Override
	public void onRefresh() {
		outer.isRefresh = true;
		outer.isLoadMore = false;
		// Reloads both list requests but not the cached banner or the cached list.
		outer.loadBannerList();
		outer.loadData();
	}
	
}
