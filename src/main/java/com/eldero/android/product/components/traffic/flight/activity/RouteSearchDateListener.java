/*
 * Handles a date picked for RouteSearch. It stores the year, the zero-based month and the day on
 * the activity, then writes a zero-padded year-MM-dd string into dateText.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class RouteSearchDateListener implements DatePickerDialog.OnDateSetListener {
    final RouteSearch routeSearch;

    RouteSearchDateListener(RouteSearch search) {
        this.routeSearch = search;
    }

    public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        this.routeSearch.year = year;
        this.routeSearch.month = monthOfYear;
        // month keeps the picker's zero-based value; only the text shows monthOfYear + 1.
        this.routeSearch.monthDay = dayOfMonth;
        // monthOfYear below 9 means the shown month has one digit, and dayOfMonth below 10 means
        // the day does. Each branch pads only the parts that need it. For example, monthOfYear 8
        // with day 12 gives "-09-12".
        if ((monthOfYear < 9) && (dayOfMonth < 10)) {
            this.routeSearch.dateText.setText(
                    new StringBuilder(String.valueOf(year)).append("-0").append(
                            monthOfYear + 1).append("-0").append(dayOfMonth).toString());
        } else if ((monthOfYear < 9) && (dayOfMonth >= 10)) {
            this.routeSearch.dateText.setText(
                    new StringBuilder(String.valueOf(year)).append("-0").append(
                            monthOfYear + 1).append("-").append(dayOfMonth).toString());
        } else if ((monthOfYear >= 9) && (dayOfMonth < 10)) {
            this.routeSearch.dateText.setText(
                    new StringBuilder(String.valueOf(year)).append("-").append(
                            monthOfYear + 1).append("-0").append(dayOfMonth).toString());
        } else {
            this.routeSearch.dateText.setText(
                    new StringBuilder(String.valueOf(year)).append("-").append(
                            monthOfYear + 1).append("-").append(dayOfMonth).toString());
        }
    }
}
