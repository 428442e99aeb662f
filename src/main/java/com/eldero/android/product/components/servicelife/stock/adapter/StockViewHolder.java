package com.eldero.android.product.components.servicelife.stock.adapter;

import android.widget.TextView;

/**
 * The Class StockViewHolder.
 */
class StockViewHolder{
	
	/** The code view. */
	TextView codeView;
	
	/** The name view. */
	TextView nameView;

	/** The adapter. */
	final StockSearchAdapter adapter;
	
	/**
	 * Instantiates a new stock view holder.
	 */
	StockViewHolder(StockSearchAdapter stockSearchAdapter) {
		// The holder is stored as the row view's tag and keeps a reference to the adapter that
		// created it.
		this.adapter = stockSearchAdapter;
	}

}
