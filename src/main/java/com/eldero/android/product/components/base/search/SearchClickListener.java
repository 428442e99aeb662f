/*
 * Starts a new keyword search when the search text is tapped. It hides the soft keyboard and reads
 * the trimmed keyword, then either shows a toast about an empty keyword or resets paging and the
 * list before calling SearchFragment.doSearch.
 */
package com.eldero.android.product.components.base.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.lxzw.jmportal.activity.R;

class SearchClickListener implements View.OnClickListener {
    final SearchFragment owner;

    SearchClickListener(SearchFragment searchFragment) {
        owner = searchFragment;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) owner.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        owner.keywordEdit.getWindowToken(), 0);
        // The flags are set before the keyword is checked, so SearchMessageHandler treats the next
        // result message as a refresh even after an empty-keyword toast.
        owner.isRefreshing = true;
        owner.isLoadingMore = false;
        owner.keyword = owner.keywordEdit.getText()
                .toString().trim();
        if (owner.keyword == null || "".equals(owner.keyword)) {
            ToastHelper.getInstance().showToast(
                    owner.getActivity().getString(
                            R.string.search_toast_one),
                    owner.getActivity());
        } else {
            owner.keyword = owner.keyword.trim();
            if ("".equals(owner.keyword)) {
                ToastHelper.getInstance().showToast(
                        owner.getActivity().getString(
                                R.string.search_toast_two),
                        owner.getActivity());
            } else {
                // A new search starts again from page 1 with an empty list, and the progress view
                // shows until results arrive.
                owner.pageIndex = 1;
                owner.dataList.clear();
                owner.adapter.notifyDataSetChanged();
                owner.noDataLayout.setVisibility(View.GONE);
                owner.progressLayout.setVisibility(View.VISIBLE);
                owner.doSearch();
            }
        }
    }
}
