/*
 * Closes the RouteContent it was built with when any view it is attached to is clicked.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.view.View;

class RouteContentCloseListener implements View.OnClickListener {
    final RouteContent routeContent;

    RouteContentCloseListener(RouteContent content) {
        this.routeContent = content;
    }

    @Override
    public void onClick(View v) {
        this.routeContent.finish();
    }
}
