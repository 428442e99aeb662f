/*
 * Caches one alert row's image and title views, with the adapter that made it, for reuse through
 * the row's tag.
 */
package com.eldero.android.product.components.traffic.flight.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HomeViewHolder {

	ImageView imageView;
	TextView titleView;
	final HomeAdapter adapter;
	
	
	HomeViewHolder(HomeAdapter adapter){
		this.adapter = adapter;
	}
}
