/*
 * Back-button action for StockHsContent: sets result code 10 with an empty Intent, then finishes
 * the activity.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.content.Intent;
import android.view.View;

class StockHsResultClickListener implements View.OnClickListener{

	final StockHsContent content;

	StockHsResultClickListener(StockHsContent content) {
		this.content=content;
	}
	@Override
	public void onClick(View v) {
		content.setResult(10, new Intent());
			content.finish();
	}
}
