package com.eldero.android.product.components.traffic.flight.query;

import java.io.Serializable;

/**
 * Alert text and level. The level defaults to 0 until set.
 */
public class FlightAlert implements Serializable {
    private String alertText;// 预警简述
    private int alertLevel;// 预警级别

    public String getAlertText() {
        return alertText;
    }

    public void setAlertLevel(int alertLevel) {
        this.alertLevel = alertLevel;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }
}
