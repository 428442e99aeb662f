/*
 * Holds a city row's header and name views, kept in the view tag for reuse.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.adapter;

import android.widget.TextView;

final class CityViewHolder {
	TextView titleView;
	TextView catalogView;
}
