package com.eldero.android.product.components.traffic.flight.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Keeps RouteSearch.dialogShowing true from this dialog's onCreate until its onStop.
 */
class RouteSearchDatePickerDialog extends DatePickerDialog {
    final RouteSearch routeSearch;

    public RouteSearchDatePickerDialog(RouteSearch search, Context context, OnDateSetListener listener, int year,
            int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
        this.routeSearch = search;
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true while the dialog builds.
        this.routeSearch.dialogShowing = true;
        super.onCreate(savedInstanceState);
    }

    protected void onStop() {
        this.routeSearch.dialogShowing = false;
        super.onStop();
    }
}
