/*
 * Click handler that closes the city picker by calling finish() on the CityList it was given.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.view.View;

class CityCloseListener implements View.OnClickListener
{
    final CityList cityList;

    CityCloseListener(CityList citylist)
    {

        this.cityList = citylist;
    }

    @Override
    public void onClick(View view)
    {
        cityList.finish();
    }

}
