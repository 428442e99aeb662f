/*
 * Extends the current search with the next page. The flags make the handler append, and pageNum
 * rises, for example from 1 to 2, before the request.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;

class LeaderMailSearchLoadMoreListener implements OnLoadListener{
	final LeaderMailSearch owner;
	LeaderMailSearchLoadMoreListener(LeaderMailSearch owner){
		this.owner = owner;
	}
	@Override
	public void onLoadMore() {
		owner.isNewSearch = false;
		owner.isLoadingMore = true;
		owner.pageNum++;
		owner.requestSearch();
	}
}
