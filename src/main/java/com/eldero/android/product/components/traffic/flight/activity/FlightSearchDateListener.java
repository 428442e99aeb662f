/*
 * Handles a date picked for FlightSearch. It stores the year, the zero-based month and the day on
 * the activity. It then writes a year-MM-dd string into dateText, which FlightSearchSubmitListener
 * later reads and sends on.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class FlightSearchDateListener implements DatePickerDialog.OnDateSetListener {
    final FlightSearch flightSearch;

    FlightSearchDateListener(FlightSearch search) {
        this.flightSearch = search;
    }

    public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        this.flightSearch.year = year;
        // month keeps the zero-based value from the picker; only the displayed text adds 1.
        this.flightSearch.month = monthOfYear;
        this.flightSearch.monthDay = dayOfMonth;
        // Four branches zero-pad month and day separately. monthOfYear below 9 means the shown
        // month, monthOfYear + 1, has one digit. For example, monthOfYear 2 with day 5 gives
        // "-03-05".
        if ((monthOfYear < 9) && (dayOfMonth < 10)) {
            this.flightSearch.dateText.setText(
                    new StringBuilder(String.valueOf(year)).append("-0").append(
                            monthOfYear + 1).append("-0").append(dayOfMonth)
                            .toString());
        } else if ((monthOfYear < 9) && (dayOfMonth >= 10)) {
            this.flightSearch.dateText.setText(
                    new StringBuilder(String.valueOf(year)).append("-0").append(
                            monthOfYear + 1).append("-").append(dayOfMonth)
                            .toString());
        } else if ((monthOfYear >= 9) && (dayOfMonth < 10)) {
            this.flightSearch.dateText.setText(
                    new StringBuilder(String.valueOf(year)).append("-").append(
                            monthOfYear + 1).append("-0").append(dayOfMonth)
                            .toString());
        } else {
            // Both parts have two digits here. For example, monthOfYear 10 with day 25 gives
            // "-11-25".
            this.flightSearch.dateText.setText(
                    new StringBuilder(String.valueOf(year)).append("-").append(
                            monthOfYear + 1).append("-").append(dayOfMonth)
                            .toString());
        }
    }
}
