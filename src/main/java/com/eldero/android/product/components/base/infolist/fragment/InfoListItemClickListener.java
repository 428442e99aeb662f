/*
 * Opens the detail screen for a tapped row and records which row it was, so the returned result
 * can update that row.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.InfoListNavigator;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.lxzw.jmportal.activity.R;

class InfoListItemClickListener implements AdapterView.OnItemClickListener {
	final InfoListFragment outer;

	InfoListItemClickListener(InfoListFragment afragment) {
		outer = afragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long id) {
		// Shifts the position by two, so position 2 opens infoList.get(0), while positions 0 and 1
		// give a negative index and open nothing.
		position -= 2;
		// Stored even when negative; handleReadResult checks for that.
		outer.clickedPosition = position;
		if (position >= 0) {
			Intent intent = InfoListNavigator.buildIntent(outer.getActivity(), (InfoListEntity) outer.infoList.get(position), "", "");
			if (intent != null) {
				// When nested, the parent fragment starts the activity with request code 3 and so
				// receives its result.
				if (outer.getParentFragment() != null)
					outer.getParentFragment().startActivityForResult(intent, 3);
				else
					outer.startActivityForResult(intent, 3);
				outer.getActivity().overridePendingTransition(R.anim.activity_in, 0);
			}
		}
	}


}
