/*
 * Applies fetch results to the mail list screen. Every message first hides the loading views, ends
 * any load-more and shows the list.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

//Handler获取网络获取数据
class LeaderMailListHandler extends Handler{
	final LeaderMailList owner;
	LeaderMailListHandler(LeaderMailList owner){
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		owner.loadingLayout.setVisibility(View.GONE);
		owner.progressBar.setVisibility(View.GONE);
		owner.listView.onLoadMoreComplete();
		owner.listView.setVisibility(View.VISIBLE);
		
		// msg.what is stored as pageTotal and also picks the branch. Only 222 replaces fetchedList
		// and redraws.
		owner.pageTotal = msg.what;
		switch (msg.what) {
		case 222:
			owner.fetchedList = (ArrayList) msg.obj;
			owner.showList(owner.pageTotal);
			break;
		default:
			break;
		}
	}
}
