/*
 * Switches the detail screen between chart images and the order-book table when a radio button is
 * checked. Each chart button shows stockImage, hides stockDataLayout and loads the matching URL
 * from the first entry of stockList. The order-book button does the reverse. An id that matches
 * none of the buttons changes nothing.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

class StockHsRadioListener implements RadioGroup.OnCheckedChangeListener {

    final StockHsContent hsContent;

    StockHsRadioListener(final StockHsContent content) {
        hsContent = content;
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int id) {
        if (hsContent.intradayRadio.getId() == id) {
            hsContent.stockImage.setVisibility(View.VISIBLE);
            hsContent.stockDataLayout.setVisibility(View.GONE);
            // Only element 0 is read, so stockList must hold at least one entry before any chart
            // button is checked. An empty URL leaves whatever image was loaded before.
            if (!TextUtils.isEmpty(hsContent.stockList.get(0).getMinUrl())) {
                hsContent.stockImage.setImageUrl(hsContent.stockList.get(0).getMinUrl());
            }

        } else if (hsContent.orderBookRadio.getId() == id) {
            // The order-book view needs no URL; only the visibility of the two views is swapped.
            hsContent.stockImage.setVisibility(View.GONE);
            hsContent.stockDataLayout.setVisibility(View.VISIBLE);
        } else if (hsContent.dayKRadio.getId() == id) {
            hsContent.stockImage.setVisibility(View.VISIBLE);
            hsContent.stockDataLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(hsContent.stockList.get(0).getDayUrl())) {
                hsContent.stockImage.setImageUrl(hsContent.stockList.get(0).getDayUrl());
            }
        } else if (hsContent.weekKRadio.getId() == id) {
            hsContent.stockImage.setVisibility(View.VISIBLE);
            hsContent.stockDataLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(hsContent.stockList.get(0).getWeekUrl())) {
                hsContent.stockImage.setImageUrl(hsContent.stockList.get(0).getWeekUrl());
            }
        } else if (hsContent.monthKRadio.getId() == id) {
            hsContent.stockImage.setVisibility(View.VISIBLE);
            hsContent.stockDataLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(hsContent.stockList.get(0).getMonthUrl())) {
                hsContent.stockImage.setImageUrl(hsContent.stockList.get(0).getMonthUrl());
            }
        }
    }

}
