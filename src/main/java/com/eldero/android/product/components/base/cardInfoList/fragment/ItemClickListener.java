package com.eldero.android.product.components.base.cardInfoList.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.InfoListNavigator;
import com.eldero.android.product.components.base.cardInfoList.model.CardItem;
import com.eldero.lxzw.jmportal.activity.R;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final CardInfoListFragment fragment;

	ItemClickListener(CardInfoListFragment cardinfolistfragment) {
		fragment = cardinfolistfragment;
	}

	public void onItemClick(AdapterView adapterview, View view, int position, long id) {
		// Position maps to items[position - 1]. For example, position 1 is items[0].
		fragment.clickPosition = position - 1;
		// Type 1 header cards hold a list rather than a single info and are not opened.
		if (((CardItem) fragment.items.get(fragment.clickPosition)).getType() == 1) {
			return;
		}
		Intent intent = InfoListNavigator.buildIntent(fragment.getActivity(),
				((CardItem) fragment.items.get(fragment.clickPosition)).getInfo(), "", "");
		if (intent != null) {
			// The activity is started from getParentFragment() when that is non-null, otherwise from this
			// fragment. Request code 3 is returned to whichever one started it.
			if (fragment.getParentFragment() != null)
				fragment.getParentFragment().startActivityForResult(
						intent, 3);
			else
				fragment.startActivityForResult(
						intent, 3);
			fragment.getActivity().overridePendingTransition(
					R.anim.activity_in, 0);
		}
	}
}
