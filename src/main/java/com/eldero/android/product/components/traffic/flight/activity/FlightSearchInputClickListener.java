/*
 * Hides or shows the soft keyboard through the activity's InputMethodManager, then asks
 * FlightSearch to open its date picker.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FlightSearchInputClickListener implements View.OnClickListener {
    final FlightSearch flightSearch;

    FlightSearchInputClickListener(FlightSearch search) {
        this.flightSearch = search;
    }

    /**
     * Toggles the soft keyboard (hide flag HIDE_NOT_ALWAYS) before opening the date picker.
     */
    @Override
    public void onClick(View v) {
        ((InputMethodManager) flightSearch.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // The picker is opened through the activity rather than built here, so the activity
        // controls its initial date and listener.
        this.flightSearch.showDatePicker();
    }
}
