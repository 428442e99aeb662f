/*
 * Back action for StockHkContent: sets result code 10 with an empty Intent on the activity, then
 * finishes it.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.content.Intent;
import android.view.View;

class StockHkResultClickListener implements View.OnClickListener{

	final StockHkContent content;
	StockHkResultClickListener(StockHkContent content) {
		this.content=content;	}
	@Override
	public void onClick(View v) {
		content.setResult(10, new Intent());
		content.finish();
	}
}
