/*
 * Closes the FlightSearch it was built with when any view it is attached to is clicked.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.view.View;

class FlightSearchCloseListener implements View.OnClickListener {
    final FlightSearch flightSearch;

    FlightSearchCloseListener(FlightSearch search) {
        this.flightSearch = search;
    }

    @Override
    public void onClick(View v) {
        this.flightSearch.finish();
    }
}
