/*
 * Click listener for the street view back button; it calls returnResult, the same path as the
 * system back press.
 */
package com.eldero.android.product.components.traffic.streetview;

import android.view.View;

class StreetViewBackListener implements View.OnClickListener{
	private final StreetViewFragment fragment;

	StreetViewBackListener(StreetViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.returnResult();
	}

}
