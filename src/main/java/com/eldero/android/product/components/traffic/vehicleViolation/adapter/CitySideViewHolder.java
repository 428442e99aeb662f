/*
 * Holds the two text views of a side index row so getView can skip repeated lookups.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.adapter;

import android.widget.TextView;

final class CitySideViewHolder {
	TextView menuTagView;
	TextView sectionView;
}
