/*
 * Turns a tap in the city list into an outcome chosen by the list's from field. For a route start
 * or end pick, it returns the city name and airport code and closes the list. For "Airport", it
 * opens AirportContent with the code and a title. Any other from value does nothing.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.traffic.flight.query.CityInfo;

class CityListItemClickListener implements AdapterView.OnItemClickListener {
    final CityList cityList;

    CityListItemClickListener(CityList list) {
        this.cityList = list;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent ret = new Intent();
        if ("RouteSearchStart".equals(this.cityList.from)) {
            // position indexes sortedItems, so that list must be in the same order the adapter
            // shows.
            ret.putExtra("StartName", ((CityInfo) this.cityList.sortedItems.get(position)).getCity());
            ret.putExtra("StartNo", ((CityInfo) this.cityList.sortedItems.get(position)).getAirportCode());
            // Result code 11 marks a start pick and 12 marks an end pick, so the caller can tell
            // the two apart.
            this.cityList.setResult(11, ret);
            this.cityList.finish();
        } else if ("RouteSearchEnd".equals(this.cityList.from)) {
            ret.putExtra("EndName", ((CityInfo) this.cityList.sortedItems.get(position)).getCity());
            ret.putExtra("EndNo", ((CityInfo) this.cityList.sortedItems.get(position)).getAirportCode());
            this.cityList.setResult(12, ret);
            this.cityList.finish();
        } else if ("Airport".equals(this.cityList.from)) {
            ret.putExtra("number", ((CityInfo) this.cityList.sortedItems.get(position)).getAirportCode());
            // The title is the city name with a fixed suffix appended.
            ret.putExtra("title", new StringBuilder(String.valueOf(((CityInfo) this.cityList.sortedItems.get(position)).getCity())).append(
                    "机场").toString());
            ret.setClass(this.cityList, AirportContent.class);
            // This branch does not call finish, so the list stays on the back stack under the
            // airport screen.
            this.cityList.startActivity(ret);
        }
    }
}
