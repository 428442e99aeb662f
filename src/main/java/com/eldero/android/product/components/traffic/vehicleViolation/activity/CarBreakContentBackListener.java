/*
 * Closes the violation detail screen when the view it is attached to is clicked, by finishing the
 * CarBreakContent it holds.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.view.View;

class CarBreakContentBackListener implements View.OnClickListener {
    final CarBreakContent content;

    CarBreakContentBackListener(CarBreakContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        this.content.finish();
    }
}
