/*
 * Closes the US stock screen on click. It sets result code 10 with an empty intent, so the search
 * fragment that started the screen reloads its history.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.content.Intent;
import android.view.View;

class StockUsaCloseListener implements View.OnClickListener {

    final StockUsaContent usaContent;

    StockUsaCloseListener(final StockUsaContent content) {
        usaContent = content;
    }

    @Override
    public void onClick(View arg0) {
        Intent resultIntent = new Intent();
        usaContent.setResult(10, resultIntent);
        usaContent.finish();
    }

}
