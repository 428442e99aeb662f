/*
 * Keeps a pinned section header in step with the scrolling city list. Each scroll event finds the
 * section of the top row and renames the header when the top row changes. As the first row of the
 * next section reaches the header, a negative top margin pushes the header upward.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.eldero.android.product.components.traffic.flight.query.CityInfo;

class CityScrollListener implements AbsListView.OnScrollListener
{

    final CityList cityList;

    CityScrollListener(CityList citylist)
    {
        this.cityList = citylist;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        int section = cityList.getSectionForPosition(firstVisibleItem);
        // Stays -1 on the last row, so the push-up step below never runs there.
        int nextSecPosition = -1;
        if (firstVisibleItem + 1 < cityList.sortedItems.size())
        {
            int nextSection = cityList.getSectionForPosition(firstVisibleItem + 1);
            nextSecPosition = cityList.getPositionForSection(nextSection);
        }
        // lastFirstVisible holds the last firstVisibleItem, which is a row position. The header text
        // and margin reset only when the top row changes.
        if (firstVisibleItem != cityList.lastFirstVisible)
        {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cityList.titleLayout.getLayoutParams();
            params.topMargin = 0;
            cityList.titleLayout.setLayoutParams(params);
            // The header shows the pinyin of the first row of the current section; -1 means no
            // such row and leaves the text unchanged.
            int position = cityList.getPositionForSection(section);

            if (position != -1)
            {
                cityList.catalogView.setText(((CityInfo) cityList.sortedItems.get(position)).getPinyin());
            }
        }
        if (nextSecPosition == firstVisibleItem + 1)
        {
            View childView = view.getChildAt(0);
            if (childView != null)
            {
                int titleHeight = cityList.titleLayout.getHeight();
                int bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cityList.titleLayout.getLayoutParams();
                // Example: a header height of 40 and a top-row bottom of 25 give a margin of -15,
                // sliding the header 15 px up.
                if (bottom < titleHeight)
                {
                    int pushedDistance = bottom - titleHeight;
                    params.topMargin = pushedDistance;
                    cityList.titleLayout.setLayoutParams(params);
                }
                else
                {
                    // Setting the params only when the margin is nonzero avoids a new layout
                    // request on every scroll event.
                    if (params.topMargin != 0)
                    {
                        params.topMargin = 0;
                        cityList.titleLayout.setLayoutParams(params);
                    }
                }
            }
        }
        // Saved after both steps so the next event can tell whether the top row changed.
        cityList.lastFirstVisible = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }
}
