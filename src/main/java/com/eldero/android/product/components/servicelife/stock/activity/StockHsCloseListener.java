/*
 * Closes the detail screen on click. It first sets result code 10 with an empty intent, so the
 * StockSearchFragment that started it runs onActivityResult and reloads its history.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.content.Intent;
import android.view.View;

class StockHsCloseListener implements View.OnClickListener {

    final StockHsContent hsContent;

    StockHsCloseListener(final StockHsContent content) {
        hsContent = content;
    }

    @Override
    public void onClick(View arg0) {
        Intent resultIntent = new Intent();
        hsContent.setResult(10, resultIntent);
        hsContent.finish();
    }

}
