/*
 * Receives loader replies for the Hk screen. For TYPE_HK messages it stores the delivered
 * StockDetail list on StockHkContent, then either reveals and fills the quote views or toasts that
 * no stock was found.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.servicelife.stock.model.StockDataLoader;
import com.eldero.android.product.components.servicelife.stock.model.StockDetail;

import java.util.ArrayList;

class StockHkHandler extends Handler{

	final StockHkContent content;

	StockHkHandler(StockHkContent content) {
		this.content=content;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == StockDataLoader.TYPE_HK) {
		// Replaces the activity's list outright; the tab listener later reads element 0 of this
		// same list.
		content.stockList = (ArrayList<StockDetail>) msg.obj;
		if (content.stockList.size() > 0) {
			// 显示nav
			content.radioGroup.setVisibility(View.VISIBLE);
			//显示title下的横线
			content.divider.setVisibility(View.VISIBLE);
			// Labels are set before binding so the screen is complete in one pass.
			content.setLabels();
			content.bindStockData();
		} else if (content.stockList.size() == 0) {
			ToastHelper.getInstance().showToast("没有股票信息！", content);
		}
	}
}
}
