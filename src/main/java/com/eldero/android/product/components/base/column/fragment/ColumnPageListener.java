package com.eldero.android.product.components.base.column.fragment;

import android.support.v4.view.ViewPager;

class ColumnPageListener implements ViewPager.OnPageChangeListener {
    final ColumnFragment owner;

    ColumnPageListener(ColumnFragment columnFragment) {
        owner = columnFragment;
    }

    /**
     * On state 0, dragOffsetPixels still being 0 means no pixel offset was seen since the last reset. It
     * is cleared afterwards, so each gesture starts from 0.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            // At rest on the first page without any drag offset: act like a tap on the back button
            if (owner.dragOffsetPixels == 0 && owner.pager
                    .getCurrentItem() == 0 && owner.pager.getChildCount() != 1
                    && owner.showBack) {
                owner.backButton.performClick();
            }
            owner.dragOffsetPixels = 0;
        }
    }

    /**
     * Keeps the first nonzero pixel offset. Once dragOffsetPixels is nonzero it stays fixed until onPageScrollStateChanged
     * resets it.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (owner.dragOffsetPixels == 0) {
            owner.dragOffsetPixels = Math
                    .max(owner.dragOffsetPixels, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int i) {
    }
}
