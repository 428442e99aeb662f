/*
 * Receives the city query result and wires up the CityList screen. It stores the items, builds and
 * sorts the sorted list, then installs the adapter, the scroll listener and the side-bar letter
 * listener. A failure message only hides the progress bar.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.net.AppConfig;
import com.eldero.android.product.components.traffic.flight.adapter.AirportAdapter;
import com.eldero.android.product.components.traffic.flight.query.CityQueryCallback;

import java.util.ArrayList;
import java.util.Collections;

class CityListHandler extends Handler
{
    final CityList cityList;

    CityListHandler(CityList citylist)
    {
        this.cityList = citylist;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == CityQueryCallback.requestCode)
        {
            cityList.progressBar.setVisibility(View.GONE);
            cityList.items = (ArrayList) msg.obj;
            // Sorting and adapter setup run even for an empty result, so sortedItems must already
            // exist when nothing is built.
            if (cityList.items.size() > 0)
            {
                cityList.buildSortedList();
            }
            Collections.sort(cityList.sortedItems, cityList.comparator);
            cityList.adapter = new AirportAdapter(cityList.sortedItems, cityList);
            cityList.listView.setAdapter(cityList.adapter);
            cityList.listView.setOnScrollListener(cityList.scrollListener);
            // The letter listener reads cityList.adapter at touch time, so it sees the adapter set
            // above.
            cityList.sideBar.setOnTouchingLetterChangedListener(new CityLetterListener(this));

        }
        else if (msg.what == AppConfig.requestFailed)
        {
            cityList.progressBar.setVisibility(View.GONE);
        }
    }

}
