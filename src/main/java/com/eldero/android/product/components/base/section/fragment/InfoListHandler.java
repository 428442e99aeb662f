/*
 * Applies data-loader messages to a SectionFragment by setting its flags and lists directly and
 * then calling updateList. A loader reply ends the pull indicator and stores the new list, while
 * other codes either fill the list early or undo a failed page.
 */
package com.eldero.android.product.components.base.section.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.base.infolist.data.InfoListDataLoader;

import java.util.ArrayList;

class InfoListHandler extends Handler {

	final SectionFragment fragment;
	
	@SuppressWarnings("unchecked")
	InfoListHandler(SectionFragment infoListFragment) {
		fragment = infoListFragment;
		
	}

	@Override
	public void handleMessage(Message msg) {
		// A parsed network reply ends the refresh or load-more indicator and marks the first
		// network load as done.
		if (msg.what == InfoListDataLoader.REQUEST_CODE) {
			if (fragment.isRefresh){
				fragment.listView.onRefreshComplete();
			}else{
				fragment.listView.setLoadFailed(false);
				fragment.listView.onLoadMoreComplete();
			}
			fragment.hasLoaded = true;
			fragment.newDataList = (ArrayList)msg.obj;
			fragment.updateList();
		}else if(msg.what== 123){
			if (fragment.hasLoaded) {
				return;
			}
			fragment.newDataList = (ArrayList)msg.obj;
			fragment.updateList();
	
		}else {
			if (fragment.isRefresh) {
				fragment.listView.onRefreshComplete();
			} else {
				fragment.listView.setLoadFailed(true);
				fragment.listView.onLoadMoreComplete();
				// This undoes the load-more increment, so the next attempt asks for the same page.
				fragment.pageIndex=fragment.pageIndex -1;
			}
			// Shows the empty-state layout only if dataList is still empty.
			if (fragment.dataList.size() > 0) {
				fragment.noDataLayout.setVisibility(View.GONE);
			} else {
				fragment.noDataLayout.setVisibility(View.VISIBLE);
			}
		}
		super.handleMessage(msg);
	}

}
