/*
 * Applies a search reply to the search screen, using the owner's flags to tell a new search from a
 * load-more.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.platform.view.ToastHelper;

import java.util.ArrayList;

class LeaderMailSearchHandler extends Handler {
    final LeaderMailSearch owner;
    LeaderMailSearchHandler(LeaderMailSearch owner){
    	this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        // 222 means success, and any other code is handled as a failure.
        if (msg.what == 222) {
        	owner.resultList.setLoadFailed(false);
			ArrayList dataList = (ArrayList) msg.obj;
			if (owner.isNewSearch) {
				owner.progressLayout.setVisibility(View.GONE);
				if (dataList.size() <= 0) {
					ToastHelper.getInstance().showToast("未能检索到任何信息", owner);
				}
			} else if (owner.isLoadingMore) {
				owner.resultList.onLoadMoreComplete();
			}
			owner.showResults(dataList);
		} else {
			if (owner.isNewSearch) {
				owner.progressLayout.setVisibility(View.GONE);
			} else if (owner.isLoadingMore) {
				// Rolling back pageNum lets the next load-more ask for the same page again. For
				// example, a failed page 3 returns pageNum to 2, and a retry raises it to 3.
				owner.pageNum--;
				owner.resultList.setLoadFailed(true);
				owner.resultList.onLoadMoreComplete();
			}
		}
    }
}
