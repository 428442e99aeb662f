/*
 * Keeps a pinned province header over the city list during scrolling. When the first visible row
 * changes, it resets the header's margin and sets its text from that row's section. When the next
 * section's first row is second from the top, it shifts the header up by the overlap, so the new
 * group appears to push the old header away. It reads items, titleLayout and lastFirstVisible from
 * CitySelectActivity and writes back lastFirstVisible.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.eldero.android.product.components.traffic.vehicleViolation.model.ProvinceInfo;

class CitySelectScrollListener implements AbsListView.OnScrollListener {
    final CitySelectActivity activity;

    CitySelectScrollListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The section of the second visible row is looked up so the code can detect when a new
        // group is about to reach the top.
        int section = this.activity.getSectionForPosition(firstVisibleItem);
        int nextSection = this.activity.getSectionForPosition(firstVisibleItem + 1);
        int nextSectionPosition = this.activity.getPositionForSection(nextSection);
        // The header text only needs updating when the first visible row changes. Repeated calls
        // at the same position skip this work.
        if(firstVisibleItem != this.activity.lastFirstVisible) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)this.activity.titleLayout.getLayoutParams();
            params.topMargin = 0;
            this.activity.titleLayout.setLayoutParams(params);
            // The header shows the province of the section's first item. For example, a first
            // visible row at position 4 in section 1 reads items[2] when section 1 starts at 2.
            ProvinceInfo info = (ProvinceInfo)this.activity.items.get(this.activity.getPositionForSection(section));
            this.activity.catalogText.setText(info.getProvince());
            this.activity.currentItemView = this.activity.sideMenuList.getChildAt(section);
        }

        // 下一分组的首项到达顶部时，把悬停标题向上推出
        if(nextSectionPosition == firstVisibleItem + 1) {
            View firstChild = view.getChildAt(0);
            if(firstChild != null) {
                int titleHeight = this.activity.titleLayout.getHeight();
                int bottom = firstChild.getBottom();
                ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams)this.activity.titleLayout.getLayoutParams();
                // Example: with header height 40 and first row bottom 25, topMargin becomes -15,
                // moving the header up 15 pixels.
                if(bottom < titleHeight) {
                    titleParams.topMargin = bottom - titleHeight;
                    this.activity.titleLayout.setLayoutParams(titleParams);
                } else if(titleParams.topMargin != 0) {
                    titleParams.topMargin = 0;
                    this.activity.titleLayout.setLayoutParams(titleParams);
                }
            }
        }

        // Stored so the next call can tell whether the first visible row has changed.
        this.activity.lastFirstVisible = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
