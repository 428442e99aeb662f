/*
 * Opens RouteContent for a tapped route. It passes the whole routes list, the date and the tapped
 * position, so that screen picks the entry itself.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RouteListItemClickListener implements AdapterView.OnItemClickListener {
    final RouteList routeList;

    RouteListItemClickListener(RouteList list) {
        this.routeList = list;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // routes is the list RouteListHandler last stored, which is also the adapter's data, so
        // position lines up with it.
        intent.putExtra("routeList", this.routeList.routes);
        intent.putExtra("time", this.routeList.date);
        intent.putExtra("position", position);
        intent.putExtra("title", "航班详情");
        intent.setClass(this.routeList, RouteContent.class);
        this.routeList.startActivity(intent);
    }
}
