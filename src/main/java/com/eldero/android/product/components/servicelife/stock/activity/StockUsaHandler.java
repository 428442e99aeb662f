/*
 * Receives loaded US quotes and updates the US stock screen with them. Messages whose what is not
 * StockDataLoader.TYPE_US are ignored.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.servicelife.stock.model.StockDataLoader;
import com.eldero.android.product.components.servicelife.stock.model.StockQuote;

import java.util.ArrayList;

class StockUsaHandler extends Handler {

    final StockUsaContent usaContent;

    StockUsaHandler(final StockUsaContent content) {
        usaContent = content;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == StockDataLoader.TYPE_US) {
            // The list is stored on the activity because StockUsaRadioListener reads element 0
            // from it. The tab group and divider are revealed only when at least one quote
            // arrived; an empty result only shows a toast.
            usaContent.stockList = (ArrayList<StockQuote>) msg.obj;
            if (usaContent.stockList.size() > 0) {
                usaContent.tabGroup.setVisibility(View.VISIBLE);
                usaContent.divider.setVisibility(View.VISIBLE);
                usaContent.setLabels();
                usaContent.showData();
            } else if (usaContent.stockList.size() == 0) {
                ToastHelper.getInstance().showToast("没有股票信息！", usaContent);
            }
        }
    }

}
