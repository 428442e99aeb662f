/*
 * Switches InfoListSimpleFragment into load-more mode and calls loadData, which sends the last
 * row's paging keys with pageNum 2; the handler then reads isLoadMore to close the footer.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;

class InfoListSimpleLoadMoreListener implements OnLoadListener {
	final InfoListSimpleFragment outer;

	InfoListSimpleLoadMoreListener(InfoListSimpleFragment afragment) {
		outer = afragment;
	}

	@Override
	public void onLoadMore() {
		outer.isLoadMore = true;
		outer.isRefresh = false;
		outer.loadData();
	}

	
}
