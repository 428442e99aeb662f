/*
 * Checks FlightSearch's flight number and date fields before searching. When both are filled, it
 * opens FlightContent with the number, the date and a fixed title as extras. Otherwise it shows a
 * toast naming what is missing.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eldero.android.platform.view.ToastHelper;

class FlightSearchSubmitListener implements View.OnClickListener {
    final FlightSearch flightSearch;

    FlightSearchSubmitListener(FlightSearch search) {
        this.flightSearch = search;
    }

    @Override
    public void onClick(View v) {
        // Text is trimmed before the check, so whitespace-only input counts as empty. The case
        // where both fields are empty is tested first, so it gets one combined toast instead of
        // the single-field message.
        if ((TextUtils.isEmpty(this.flightSearch.flightNumberInput.getText().toString().trim()))
                && (TextUtils.isEmpty(this.flightSearch.dateText.getText().toString().trim()))) {
            ToastHelper.getInstance().showToast("信息不能为空！", this.flightSearch);
        } else if (TextUtils.isEmpty(this.flightSearch.flightNumberInput.getText().toString().trim())) {
            ToastHelper.getInstance().showToast("航班号不能为空！", this.flightSearch);
        } else if (TextUtils.isEmpty(this.flightSearch.dateText.getText().toString().trim())) {
            ToastHelper.getInstance().showToast("日期不能为空！", this.flightSearch);
        } else {
            Intent flightData = new Intent();
            flightData.setClass(this.flightSearch, FlightContent.class);
            // The extras carry the trimmed values, so leading or trailing spaces never reach
            // FlightContent.
            flightData.putExtra("number", this.flightSearch.flightNumberInput.getText().toString().trim());
            flightData.putExtra("date", this.flightSearch.dateText.getText().toString().trim());
            flightData.putExtra("title", "航班详情");
            this.flightSearch.startActivity(flightData);
        }
    }
}
