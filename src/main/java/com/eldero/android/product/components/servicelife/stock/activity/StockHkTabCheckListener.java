/*
 * Switches the Hk stock screen between chart tabs. Each chart tab shows the image view, hides
 * contentLayout and loads the matching chart URL (minute, day, week or month) from the first
 * StockDetail in content.stockList. The hidden tab does nothing, and ids matching no tab fall
 * through every branch.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.eldero.android.product.components.servicelife.stock.model.StockDetail;

class StockHkTabCheckListener implements RadioGroup.OnCheckedChangeListener{

	   final StockHkContent content;
	   StockHkTabCheckListener(StockHkContent content) {
		   this.content=content;
	}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			if (content.intradayRadio.getId() == checkedId) {
				content.stockImage.setVisibility(View.VISIBLE);

				content.contentLayout.setVisibility(View.GONE);
				// Requires stockList to hold at least one item; an empty URL leaves the image
				// showing whatever chart it loaded last.
				if (!TextUtils.isEmpty(((StockDetail) content.stockList.get(0)).getMinUrl())) {
					content.stockImage.setImageUrl(((StockDetail) content.stockList.get(0)).getMinUrl());
				}

			} else if (content.hiddenRadioButton.getId() == checkedId) {
				// this tab changes nothing
			} else if (content.dayKRadio.getId() == checkedId) {
				content.stockImage.setVisibility(View.VISIBLE);

				content.contentLayout.setVisibility(View.GONE);
				// Same pattern as the intraday branch but with the day URL; with no braces, only
				// the setImageUrl line is conditional.
				if (!TextUtils.isEmpty(((StockDetail) content.stockList.get(0)).getDayUrl()))
					content.stockImage.setImageUrl(((StockDetail) content.stockList.get(0)).getDayUrl());
			} else if (content.weekKRadio.getId() == checkedId) {
				content.stockImage.setVisibility(View.VISIBLE);
				content.contentLayout.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(((StockDetail) content.stockList.get(0)).getWeekUrl()))
					content.stockImage.setImageUrl(((StockDetail) content.stockList.get(0)).getWeekUrl());
			} else if (content.monthKRadio.getId() == checkedId) {
				content.stockImage.setVisibility(View.VISIBLE);
				content.contentLayout.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(((StockDetail) content.stockList.get(0)).getMonthUrl()))
					content.stockImage.setImageUrl(((StockDetail) content.stockList.get(0)).getMonthUrl());
			}
		}

	}
