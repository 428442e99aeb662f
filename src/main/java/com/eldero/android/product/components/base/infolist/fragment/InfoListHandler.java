/*
 * Applies the model's replies to InfoListFragment, branching on message.what. Banner messages
 * (MSG_BANNER and 456) update the banner only with a non-empty list. MSG_LIST and 123 both pass
 * their list to updateList, but only MSG_LIST closes the refresh or load-more indicator and sets
 * loadFinished. Any other code is treated as a failed load.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.base.infoList.model.InfoListModel;

import java.util.ArrayList;

class InfoListHandler extends Handler {
	final InfoListFragment outer;

	InfoListHandler(InfoListFragment afragment) {
		outer = afragment;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == InfoListModel.MSG_BANNER) {
			ArrayList arraylist = (ArrayList) message.obj;
			if (arraylist != null && arraylist.size() > 0) {
				outer.updateBanner(arraylist);
			}
		} else if (message.what == InfoListModel.MSG_LIST) {
			// Set before updateList so this reply decides whether the empty view is shown.
			outer.loadFinished = true; 
			if (outer.isLoadMore) {
				outer.listView.setLoadFailed(false);
				outer.listView.onLoadMoreComplete();
			} else {
				outer.listView.onRefreshComplete();
			}
			ArrayList list = (ArrayList) message.obj;
			outer.updateList(list);
		} else if (message.what == 123) {
			ArrayList cachedList = (ArrayList) message.obj;			
			outer.updateList(cachedList);			
		} else if (message.what == 456) {
			ArrayList arraylist = (ArrayList) message.obj;
			if (arraylist != null && arraylist.size() > 0) {
				outer.updateBanner(arraylist);
			}
		} else {
			// On failure the load-more footer is marked failed. The empty view is touched only
			// once loadData has run, and stays hidden while either the rows or the banner hold
			// anything.
			if (outer.isLoadMore) {
				outer.listView.setLoadFailed(true);
				outer.listView.onLoadMoreComplete();
			} else {
				outer.listView.onRefreshComplete();
			}
			if(outer.loadStarted){
				if (outer.infoList.size() > 0 || outer.bannerList.size() > 0) {
					outer.noDataLayout.setVisibility(View.GONE);
				} else {
					outer.noDataLayout.setVisibility(View.VISIBLE);
				}
			}
		}
		super.handleMessage(message);
	}

	

}
