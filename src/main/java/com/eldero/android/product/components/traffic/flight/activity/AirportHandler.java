/*
 * Receives airport query results and updates the AirportContent screen it was built with. A
 * success message carries a list: its first entry is turned into HTML and loaded, and an empty
 * list shows a toast instead. A failure message only hides the progress bar.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.net.AppConfig;
import com.eldero.android.product.components.traffic.flight.query.AirportInfo;
import com.eldero.android.product.components.traffic.flight.query.AirportQueryCallback;

import java.util.ArrayList;

class AirportHandler extends Handler
{
    final AirportContent airportContent;

    AirportHandler(AirportContent airportcontent)
    {
        this.airportContent = airportcontent;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == AirportQueryCallback.requestCode)
        {
            airportContent.progressBar.setVisibility(View.GONE);
            // msg.obj is cast unchecked to ArrayList and kept on the screen; a null obj would fail
            // at the size() call below.
            airportContent.list = (ArrayList) msg.obj;
            if (airportContent.list.size() > 0)
            {
                AirportInfo airportinfo = (AirportInfo) airportContent.list.get(0);
                String contentStr = airportContent.buildHtml(airportinfo);
                airportContent.loadContent(contentStr);
            }
            else if (airportContent.list.size() == 0)
            {
                ToastHelper.getInstance().showToast("没有机场信息！", airportContent);
            }
        }
        else if (msg.what == AppConfig.requestFailed)
        {
            airportContent.progressBar.setVisibility(View.GONE);
        }
    }

}
