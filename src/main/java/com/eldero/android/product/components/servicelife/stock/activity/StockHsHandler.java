/*
 * Handles StockDataLoader replies for the HS screen. On TYPE_HS it hides the loading bar, stores
 * the MarketQuote list and either reveals and fills the quote views or toasts that nothing was
 * found. On requestFailed it only hides the loading bar.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.servicelife.stock.model.MarketQuote;
import com.eldero.android.product.components.servicelife.stock.model.StockDataLoader;
import com.eldero.android.product.net.AppConfig;

import java.util.ArrayList;

class StockHsHandler extends Handler {

	final StockHsContent content;

	StockHsHandler(StockHsContent content) {
		this.content = content;
	}

	@Override
	public void handleMessage(Message msg) {
		// 两情况:1.拿到了股票信息，2.没有拿到数据，给出提醒
		if (msg.what == StockDataLoader.TYPE_HS) {
			// 处理从网络线程获取到的数据
			// 释放progressBar
			content.loadingBar.setVisibility(View.GONE);
			content.stockList = (ArrayList<MarketQuote>) msg.obj;

			// The bar is already hidden by this point, so an empty result also ends loading;
			// setLabels runs before showData.
			if (content.stockList.size() > 0) {
				content.tabGroup.setVisibility(View.VISIBLE);
				content.divider.setVisibility(View.VISIBLE);
				content.setLabels();
				content.showData();
			} else if (content.stockList.size() == 0) {
				ToastHelper.getInstance().showToast("没有股票信息！", content);
			}
		}else if (msg.what==AppConfig.requestFailed){
			content.loadingBar.setVisibility(View.GONE);
		}
	}

}
