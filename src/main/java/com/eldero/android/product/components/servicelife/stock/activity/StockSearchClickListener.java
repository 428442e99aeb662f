/*
 * Starts a quote lookup from the search form. The trimmed code is stored in the fragment and
 * rejected with a toast if it is empty. Otherwise the selected market routes it to one of three
 * detail activities. Each is started with request code 11, so the fragment's onActivityResult
 * reloads the history afterwards.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.content.Intent;
import android.view.View;

import com.eldero.android.platform.view.ToastHelper;

class StockSearchClickListener implements View.OnClickListener {

    final StockSearchFragment searchFragment;

    StockSearchClickListener(final StockSearchFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        searchFragment.stockCode = searchFragment.codeEdit.getText().toString().trim();
        if ("".equals(searchFragment.stockCode)) {
            ToastHelper.getInstance().showToast("股票代码不能为空！", searchFragment.getActivity());
        } else {
            // Spinner positions line up with marketNames because the spinner adapter is built from
            // that same array.
            String marketStr = searchFragment.marketNames[searchFragment.marketSpinner.getSelectedItemPosition()];
            Intent intent = new Intent();
            // Shanghai and Shenzhen codes get an sh or sz prefix and share StockHsContent; for
            // example, " 600000 " with Shanghai selected becomes "sh600000". Hong Kong and US
            // codes are passed on unchanged to their own activities.
            if ("上海股市".equals(marketStr)) {
                intent.putExtra("code", "sh" + searchFragment.stockCode);
                intent.setClass(searchFragment.getActivity(), StockHsContent.class);
                searchFragment.startActivityForResult(intent, 11);
            } else if ("深圳股市".equals(marketStr)) {
                intent.putExtra("code", "sz" + searchFragment.stockCode);
                intent.setClass(searchFragment.getActivity(), StockHsContent.class);
                searchFragment.startActivityForResult(intent, 11);
            } else if ("香港股市".equals(marketStr)) {
                intent.putExtra("code", searchFragment.stockCode);
                intent.setClass(searchFragment.getActivity(), StockHkContent.class);
                searchFragment.startActivityForResult(intent, 11);
            } else if ("美国股市".equals(marketStr)) {
                intent.putExtra("code", searchFragment.stockCode);
                intent.setClass(searchFragment.getActivity(), StockUsaContent.class);
                searchFragment.startActivityForResult(intent, 11);
            }
        }
    }

}
