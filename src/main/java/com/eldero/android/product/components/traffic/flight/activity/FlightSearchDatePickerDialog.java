/*
 * A DatePickerDialog tied to a FlightSearch. Its constructor passes the listener and the initial
 * year, month and day straight to the platform dialog.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Keeps FlightSearch.pickerDisabled true from this dialog's onCreate until its onStop.
 */
class FlightSearchDatePickerDialog extends DatePickerDialog {
    final FlightSearch flightSearch;

    public FlightSearchDatePickerDialog(FlightSearch search, Context context, OnDateSetListener listener, int year,
            int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
        this.flightSearch = search;
    }

    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so it already holds while the dialog builds its
        // views.
        this.flightSearch.pickerDisabled = true;
        super.onCreate(savedInstanceState);
    }

    protected void onStop() {
        // Dialog.onStop runs when the dialog is dismissed, so the flag is reset whether the user
        // sets a date or cancels.
        this.flightSearch.pickerDisabled = false;
        super.onStop();
    }
}
