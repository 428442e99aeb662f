/*
 * A Handler bound to CitySelectActivity whose handleMessage does nothing, so any message sent to
 * it is discarded.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.os.Handler;
import android.os.Message;

class CitySelectHandler extends Handler {
    final CitySelectActivity activity;

    CitySelectHandler(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
