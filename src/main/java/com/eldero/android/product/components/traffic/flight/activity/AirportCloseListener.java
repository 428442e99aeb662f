/*
 * Click handler that closes the airport detail screen by calling finish() on the AirportContent
 * instance it was built with.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.view.View;

class AirportCloseListener implements View.OnClickListener
{

    final AirportContent airportContent;

    AirportCloseListener(AirportContent airportcontent)
    {
        this.airportContent = airportcontent;
    }

    @Override
    public void onClick(View view)
    {
        airportContent.finish();
    }

}
