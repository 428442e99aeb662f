/*
 * Reopens a stock from the history list. The stored type picks the detail activity, and the stored
 * code is passed on as it is, with request code 11 as for a fresh search.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StockSearchItemClickListener implements AdapterView.OnItemClickListener {

    final StockSearchFragment searchFragment;

    StockSearchItemClickListener(final StockSearchFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // position indexes stockList directly. Type "0" opens StockHsContent, "1" opens
        // StockHkContent and "2" opens StockUsaContent; any other type does nothing. No market
        // prefix is added here, unlike in StockSearchClickListener.
        String type = searchFragment.stockList.get(position).getStocktype();
        String code = searchFragment.stockList.get(position).getStockcode();
        Intent intent = new Intent();

        if ("0".equals(type)) {
            intent.putExtra("code", code);
            intent.setClass(searchFragment.getActivity(), StockHsContent.class);
            searchFragment.startActivityForResult(intent, 11);
        } else if ("1".equals(type)) {
            intent.putExtra("code", code);
            intent.setClass(searchFragment.getActivity(), StockHkContent.class);
            searchFragment.startActivityForResult(intent, 11);
        } else if ("2".equals(type)) {
            intent.putExtra("code", code);
            intent.setClass(searchFragment.getActivity(), StockUsaContent.class);
            searchFragment.startActivityForResult(intent, 11);
        }
    }

}
