/*
 * Closes the RouteList it was built with when any view it is attached to is clicked.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.view.View;

class RouteListCloseListener implements View.OnClickListener {
    final RouteList routeList;

    RouteListCloseListener(RouteList list) {
        this.routeList = list;
    }

    @Override
    public void onClick(View v) {
        this.routeList.finish();
    }
}
