/*
 * Closes the violation result screen on click by finishing the CarBreakResult it was built with,
 * returning to the previous screen.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.view.View;

class CarBreakResultBackListener implements View.OnClickListener {
    final CarBreakResult result;

    CarBreakResultBackListener(CarBreakResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        this.result.finish();
    }
}
