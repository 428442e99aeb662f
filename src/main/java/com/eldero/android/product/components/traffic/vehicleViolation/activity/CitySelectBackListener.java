/*
 * Closes the city picker when clicked, without setting a result, so the caller keeps its earlier
 * selection.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.view.View;

class CitySelectBackListener implements View.OnClickListener {
		final CitySelectActivity activity;

		CitySelectBackListener(CitySelectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			this.activity.finish();
		}
	}
