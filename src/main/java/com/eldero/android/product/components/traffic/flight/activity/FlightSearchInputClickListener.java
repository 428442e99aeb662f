package com.eldero.android.product.components.traffic.flight.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FlightSearchInputClickListener implements View.OnClickListener {
    final FlightSearch flightSearch;

    FlightSearchInputClickListener(FlightSearch search) {
        this.flightSearch = search;
    }

    /**
     * Toggles the soft keyboard (hide flag 2 is HIDE_NOT_ALWAYS) before opening the date picker.
     */
    @Override
    public void onClick(View v) {
        ((InputMethodManager) flightSearch.getSystemService("input_method")).toggleSoftInput(0, 2);
        this.flightSearch.showDatePicker();
    }
}
