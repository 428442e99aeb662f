/*
 * Jumps the city list to the first row of a letter touched on the side bar, reaching the list and
 * adapter through the handler.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import com.eldero.android.platform.view.LetterChangeListener;

class CityLetterListener implements LetterChangeListener
{
    final CityListHandler cityHandler;

    CityLetterListener(CityListHandler cityHandler)
    {

        this.cityHandler = cityHandler;
    }

    @Override
    public void onTouchingLetterChanged(String s)
    {
        // 该字母首次出现的位置
        int position = cityHandler.cityList.adapter.findPositionForLetter(s.charAt(0));
        // -1 means no row starts with that letter.
        if (position != -1)
        {
            cityHandler.cityList.listView.setSelection(position);
        }
    }

}
