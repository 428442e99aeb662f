package com.eldero.android.product.components.interaction.onlineSurvey.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.interaction.onlineSurvey.parse.SurveyDataManager;

import java.util.ArrayList;

/**
 * 网上调查Handler
 * 
 */
class SurveyListHandler extends Handler {
	final SurveyListFragment fragment;

	SurveyListHandler(SurveyListFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		// Runs for every message, failures included, so the pull and load-more indicators always
		// stop; only list messages reload the list.
		fragment.listView.onRefreshComplete();
		fragment.listView.onLoadMoreComplete();
		if (msg.what == SurveyDataManager.MSG_LIST) {
			fragment.loadedSurveys = (ArrayList) msg.obj;
			fragment.refreshList();
		}
	}
}
