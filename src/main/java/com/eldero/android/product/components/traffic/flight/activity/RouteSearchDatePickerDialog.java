/*
 * A DatePickerDialog tied to a RouteSearch. Its constructor hands the listener and the initial
 * year, month and day straight to the platform dialog.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Keeps RouteSearch.pickerDisabled true from this dialog's onCreate until its onStop.
 */
class RouteSearchDatePickerDialog extends DatePickerDialog {
    final RouteSearch routeSearch;

    public RouteSearchDatePickerDialog(RouteSearch search, Context context, OnDateSetListener listener, int year,
            int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
        this.routeSearch = search;
    }

    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so it is already true while the dialog builds.
        this.routeSearch.pickerDisabled = true;
        super.onCreate(savedInstanceState);
    }

    protected void onStop() {
        // onStop runs when the dialog is dismissed, so the flag resets whether a date is set or
        // the dialog is cancelled.
        this.routeSearch.pickerDisabled = false;
        super.onStop();
    }
}
