/*
 * Opens the detail screen for a tapped row of InfoListSimpleFragment and records its index for the
 * returned result.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.InfoListNavigator;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.lxzw.jmportal.activity.R;

class InfoListSimpleItemClickListener implements AdapterView.OnItemClickListener {

	final InfoListSimpleFragment outer;
	
	InfoListSimpleItemClickListener(InfoListSimpleFragment afragment){
		outer = afragment;
	}


	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long id) {

		// Positions are shifted by one, so position 1 opens infoList.get(0).
		outer.clickedPosition = position - 1;

		Intent intent = InfoListNavigator.buildIntent(outer.getActivity(), (InfoListEntity) outer.infoList.get(outer.clickedPosition), "", "");
		if (intent != null) {
			// When nested, the parent fragment starts the activity with request code 3 and so
			// receives its result.
			if (outer.getParentFragment() != null) {
				outer.getParentFragment().startActivityForResult(intent, 3);
			} else {
				outer.startActivityForResult(intent, 3);
			}
			outer.getActivity().overridePendingTransition(R.anim.activity_in, 0);
		}
	}

	
}
