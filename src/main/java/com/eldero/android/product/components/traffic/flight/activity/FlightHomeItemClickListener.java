/*
 * Opens the screen for the tapped home menu entry. Position 0 opens RouteSearch, 1 opens
 * FlightSearch and 2 opens CityList with from set to "Airport", each with a title extra.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FlightHomeItemClickListener implements AdapterView.OnItemClickListener {
    final FlightHomeFragment homeFragment;

    FlightHomeItemClickListener(FlightHomeFragment fragment) {
        this.homeFragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Class to = null;
        Intent intent = new Intent();
        switch (position) {
            case 0:
                // The title comes from the entry at the same index, so this switch relies on the
                // order in loadMenuItems.
                intent.putExtra("title", this.homeFragment.items.get(0).getTitle());
                to = RouteSearch.class;
                break;
            case 1:
                intent.putExtra("title", this.homeFragment.items.get(1).getTitle());
                to = FlightSearch.class;
                break;
            case 2:
                intent.putExtra("title", "机场列表");
                // CityListItemClickListener checks this "Airport" value to open airport details
                // instead of returning a result.
                intent.putExtra("from", "Airport");
                to = CityList.class;
        }
        // Any other position leaves to null, so nothing starts.
        if (to != null) {
            intent.setClass(this.homeFragment.getActivity(), to);
            this.homeFragment.startActivity(intent);
        }
    }
}
