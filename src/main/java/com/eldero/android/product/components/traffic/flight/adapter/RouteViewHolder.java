/*
 * Caches a route row's five text views and its owning adapter, so recycled rows can be refilled
 * without looking the views up again.
 */
package com.eldero.android.product.components.traffic.flight.adapter;

import android.widget.TextView;

class RouteViewHolder {

	TextView nameView;
	TextView companyView;
	TextView modelView;
	TextView depTimeView;
	TextView arrTimeView;
	
	final RouteAdapter adapter;
	
	
	RouteViewHolder(RouteAdapter adapter){
		this.adapter = adapter;
	}
}
