/*
 * Does the same as StockUsaCloseListener: it sets result code 10 with an empty intent and finishes
 * the US stock screen, which hands control back to the search fragment.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.content.Intent;
import android.view.View;

class StockUsaFinishListener implements View.OnClickListener {

    final StockUsaContent usaContent;

    StockUsaFinishListener(final StockUsaContent content) {
        usaContent = content;
    }

    @Override
    public void onClick(View arg0) {
        Intent resultIntent = new Intent();
        usaContent.setResult(10, resultIntent);
        usaContent.finish();
    }

}
