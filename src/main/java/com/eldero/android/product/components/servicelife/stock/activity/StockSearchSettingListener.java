/*
 * Opens the host's right-hand menu when the host is an IndexFrameActivity, and does nothing
 * otherwise. initViews keeps the button that uses this listener hidden.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.view.View;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;

class StockSearchSettingListener implements View.OnClickListener {

    final StockSearchFragment searchFragment;

    StockSearchSettingListener(final StockSearchFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        if (searchFragment.getActivity() instanceof IndexFrameActivity) {
            ((IndexFrameActivity) searchFragment.getActivity()).showRightMenu();
        }

    }
}
