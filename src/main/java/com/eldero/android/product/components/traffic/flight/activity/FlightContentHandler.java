package com.eldero.android.product.components.traffic.flight.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.traffic.flight.query.FlightInfo;
import com.eldero.android.product.components.traffic.flight.query.FlightInfoQueryCallback;
import com.eldero.android.product.net.AppConfig;

import java.util.ArrayList;

/**
 * Handles FlightContent's query messages on the thread whose looper this handler was created with.
 */
class FlightContentHandler extends Handler {
    final FlightContent flightContent;

    FlightContentHandler(FlightContent content) {
        this.flightContent = content;
    }

    /**
     * Both a result and a timeout hide the loading view. Only the first flight is
     * shown, and an empty list gives a toast instead. A null msg.obj would throw on size().
     */
    public void handleMessage(Message msg) {
        if (msg.what == FlightInfoQueryCallback.requestCode) {
            this.flightContent.progressBar.setVisibility(View.GONE);
            this.flightContent.list = (ArrayList) msg.obj;
            if (this.flightContent.list.size() > 0) {
                FlightInfo flightInfo = (FlightInfo) this.flightContent.list.get(0);
                String content = this.flightContent.buildHtml(flightInfo);
                this.flightContent.loadContent(content);
            } else if (this.flightContent.list.size() == 0) {
                ToastHelper.getInstance().showToast("没有航班信息！", this.flightContent);
            }
        } else if (msg.what == AppConfig.requestFailed) {
            this.flightContent.progressBar.setVisibility(View.GONE);
        }
    }
}
