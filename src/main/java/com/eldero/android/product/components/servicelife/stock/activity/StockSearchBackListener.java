/*
 * Handles the search screen's back button. Inside the index frame it opens the left menu instead
 * of leaving; otherwise it finishes the hosting activity.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.view.View;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;

class StockSearchBackListener implements View.OnClickListener {

    final StockSearchFragment searchFragment;

    StockSearchBackListener(final StockSearchFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // The cast relies on inIndexFrame, which onCreateView sets to true only when the host
        // activity is an IndexFrameActivity.
        if (searchFragment.inIndexFrame) {
            ((IndexFrameActivity) searchFragment.getActivity()).showLeftMenu();
        } else {
            searchFragment.getActivity().finish();
        }
    }
}
