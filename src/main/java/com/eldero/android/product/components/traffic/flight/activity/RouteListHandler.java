package com.eldero.android.product.components.traffic.flight.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.traffic.flight.adapter.RouteAdapter;
import com.eldero.android.product.components.traffic.flight.query.FlightStatusQueryCallback;
import com.eldero.android.product.net.AppConfig;

import java.util.ArrayList;

/**
 * Fills RouteList's list from query messages, on the thread whose looper this handler was created
 * with.
 */
class RouteListHandler extends Handler {
    final RouteList routeList;

    RouteListHandler(RouteList list) {
        this.routeList = list;
    }

    /**
     * Both a result and a timeout hide the loading view. An empty result only
     * shows a toast and leaves any earlier adapter in place. A non-empty result replaces the
     * adapter.
     */
    public void handleMessage(Message msg) {
        if (msg.what == FlightStatusQueryCallback.requestCode) {
            this.routeList.progressBar.setVisibility(View.GONE);
            this.routeList.routes = (ArrayList) msg.obj;
            if (this.routeList.routes.size() == 0) {
                ToastHelper.getInstance().showToast("没有航班信息！", this.routeList);
            } else if (this.routeList.routes.size() > 0) {
                this.routeList.routeAdapter = new RouteAdapter(this.routeList.routes, this.routeList);
                this.routeList.routeListView.setAdapter(this.routeList.routeAdapter);
            }
        } else if (msg.what == AppConfig.requestFailed) {
            this.routeList.progressBar.setVisibility(View.GONE);
        }
    }
}
