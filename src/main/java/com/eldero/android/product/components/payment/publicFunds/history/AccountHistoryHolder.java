/*
 * Caches one account history row's date, business, amount and amountCount text views and its row
 * layout, so getView skips repeated findViewById lookups.
 */
package com.eldero.android.product.components.payment.publicFunds.history;

import android.widget.LinearLayout;
import android.widget.TextView;

class AccountHistoryHolder {
	TextView dateView;
	TextView businessView;
	TextView amountView;
	TextView amountCountView;
	final AccountHistoryAdapter adapter;
	LinearLayout selectionLayout;

	AccountHistoryHolder(AccountHistoryAdapter adapter) {
		this.adapter = adapter;
	}

}
