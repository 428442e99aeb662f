/*
 * Holds one city row's letter and city text views, kept as the row's tag so recycled rows skip the
 * lookups.
 */
package com.eldero.android.product.components.traffic.flight.adapter;

import android.widget.TextView;

class AirportViewHolder {

	TextView letterView;
	TextView cityView;
	final AirportAdapter adapter;
	
	AirportViewHolder(AirportAdapter adapter){
		this.adapter = adapter;
	}
}
