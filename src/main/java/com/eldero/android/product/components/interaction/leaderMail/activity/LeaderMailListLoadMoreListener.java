/*
 * Requests the next page when the list reaches its end.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;

class LeaderMailListLoadMoreListener implements OnLoadListener{
	final LeaderMailList owner;
	LeaderMailListLoadMoreListener(LeaderMailList owner){
		this.owner = owner;
	}
	@Override
	public void onLoadMore() {
		// 加载下一页的数据
		owner.pageNum++;
		// The shared requestParams bundle keeps its other keys and only pagenum changes, for
		// example from 1 to 2 before the fetch.
		owner.requestParams.putInt("pagenum", owner.pageNum);
		owner.model.fetchList(owner.requestParams);
	}
}
