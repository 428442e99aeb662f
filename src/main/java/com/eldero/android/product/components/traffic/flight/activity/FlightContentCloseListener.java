/*
 * Closes the FlightContent it was built with when any view it is attached to is clicked.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.view.View;

class FlightContentCloseListener implements View.OnClickListener {
    final FlightContent flightContent;

    FlightContentCloseListener(FlightContent content) {
        this.flightContent = content;
    }

    @Override
    public void onClick(View v) {
        this.flightContent.finish();
    }
}
