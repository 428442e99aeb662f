/*
 * Opens the detail screen for a tapped search result, using InfoListNavigator to build the intent
 * and playing the activity_in animation when one is built.
 */
package com.eldero.android.product.components.base.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.InfoListNavigator;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.lxzw.jmportal.activity.R;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment owner;

    SearchItemClickListener(SearchFragment searchFragment) {
        owner = searchFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // List positions run one ahead of dataList: position 1 maps to index 0.
        owner.selectedIndex = position - 1;

        // Each dataList item must be an InfoListEntity for this cast to succeed.
        Intent intent = InfoListNavigator
                .buildIntent(
                        owner.getActivity(),
                        (InfoListEntity) owner.dataList
                                .get(owner.selectedIndex),
                        "", "");
        // A null intent leaves the tap without effect.
        if (intent != null) {
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.activity_in, 0);
        }
    }
}
