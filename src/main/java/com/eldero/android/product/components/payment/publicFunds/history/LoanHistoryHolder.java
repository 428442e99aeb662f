/*
 * Caches one loan history row's four text views and its row layout, so getView reads them from the
 * tag rather than through findViewById.
 */
package com.eldero.android.product.components.payment.publicFunds.history;

import android.widget.LinearLayout;
import android.widget.TextView;

class LoanHistoryHolder {
	TextView dateView;
	TextView businessView;
	TextView amountView;
	TextView amountCountView;
	final LoanHistoryAdapter adapter;
	LinearLayout selectionLayout;

	LoanHistoryHolder(LoanHistoryAdapter adapter) {
		this.adapter = adapter;
	}

}
