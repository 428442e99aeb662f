/*
 * Wipes the search history when the list footer is clicked. It clears the loader's stored stocks
 * and the fragment's in-memory list, removes the footer and tells the adapter to redraw.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.view.View;

class StockSearchClearListener implements View.OnClickListener {

    final StockSearchFragment searchFragment;

    StockSearchClearListener(final StockSearchFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        searchFragment.stockLoader.clearStocks("");
        searchFragment.stockList.clear();
        searchFragment.searchListView.removeFooterView(searchFragment.footerView);
        searchFragment.searchAdapter.notifyDataSetChanged();
    }

}
