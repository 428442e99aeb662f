/*
 * Records each spinner selection in CarInfomation.selectedPosition so that onResume can restore
 * it. onNothingSelected leaves the last recorded value as it is.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.view.View;
import android.widget.AdapterView;

class CarInfomationSpinnerListener implements AdapterView.OnItemSelectedListener {
    final CarInfomation infomation;

    CarInfomationSpinnerListener(CarInfomation infomation) {
        this.infomation = infomation;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.infomation.selectedPosition = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
