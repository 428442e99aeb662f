/*
 * Starts a new search from the input text after hiding the keyboard.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.platform.view.ToastHelper;

class LeaderMailSearchQueryListener implements View.OnClickListener{
	final LeaderMailSearch owner;
	LeaderMailSearchQueryListener(LeaderMailSearch owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		ClickUtils clickUtils = new ClickUtils();
		clickUtils.hideKeyboard(owner);
		
		// The list is cleared before the keyword check, so an empty keyword also leaves no results
		// shown.
		owner.results.clear();
		owner.adapter.notifyDataSetChanged();
		
		// 搜索
		owner.keyword = owner.searchInput.getText().toString();
		if (owner.keyword == null || "".equals(owner.keyword)) {
			ToastHelper.getInstance().showToast("请输关入标题", owner);
			return;
		}
		// Resets to a first-page new search. The handler hides this progress view when the reply
		// arrives.
		owner.isNewSearch = true;
		owner.isLoadingMore = false;
		owner.pageNum = 1;
		owner.progressLayout.setVisibility(View.VISIBLE);
		owner.requestSearch();
	}
}
