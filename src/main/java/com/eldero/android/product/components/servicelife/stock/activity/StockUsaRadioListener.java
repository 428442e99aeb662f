/*
 * Loads a different chart into the US stock screen's image when a tab is checked. Every URL comes
 * from the first quote in stockList.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.text.TextUtils;
import android.widget.RadioGroup;

class StockUsaRadioListener implements RadioGroup.OnCheckedChangeListener {

    final StockUsaContent usaContent;

    StockUsaRadioListener(final StockUsaContent content) {
        usaContent = content;
    }

    @Override
    public void onCheckedChanged(final RadioGroup arg0, int id) {
        // intradayRadio maps to getMinUrl, day5Radio to getMinWeekPic, and dayKRadio, weekKRadio
        // and monthKRadio to the day, week and month URLs. An empty URL leaves the previous image.
        // Unlike StockHsRadioListener, no visibility changes here. Element 0 must exist, and
        // StockUsaHandler makes tabGroup visible only after storing a non-empty list.
        if (usaContent.intradayRadio.getId() == id) {
            if (!TextUtils.isEmpty(usaContent.stockList.get(0).getMinUrl())) {
                usaContent.stockImage.setImageUrl(usaContent.stockList.get(0).getMinUrl());
            }
        } else if (usaContent.day5Radio.getId() == id) {
            if (!TextUtils.isEmpty(usaContent.stockList.get(0).getMinWeekPic())) {
                usaContent.stockImage.setImageUrl(usaContent.stockList.get(0).getMinWeekPic());
            }
        } else if (usaContent.dayKRadio.getId() == id) {
            if (!TextUtils.isEmpty(usaContent.stockList.get(0).getDayUrl())) {
                usaContent.stockImage.setImageUrl(usaContent.stockList.get(0).getDayUrl());
            }
        } else if (usaContent.weekKRadio.getId() == id) {
            if (!TextUtils.isEmpty(usaContent.stockList.get(0).getWeekUrl())) {
                usaContent.stockImage.setImageUrl(usaContent.stockList.get(0).getWeekUrl());
            }
        } else if (usaContent.monthKRadio.getId() == id) {
            if (!TextUtils.isEmpty(usaContent.stockList.get(0).getMonthUrl())) {
                usaContent.stockImage.setImageUrl(usaContent.stockList.get(0).getMonthUrl());
            }
        }
    }

}
