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
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Subtracting 2 turns the adapter position into an infoList index, given the banner header
		// added in initViews. Header taps go negative and are ignored.
		i -= 2;
		outer.clickedPosition = i;
		if (i >= 0) {
			Intent intent1 = InfoListNavigator.buildIntent(outer.getActivity(), (InfoListEntity) outer.infoList.get(i), "", "");
			if (intent1 != null) {
				// When nested, request code 3 is started from, and answered through, the parent
				// fragment.
				if (outer.getParentFragment() != null)
					outer.getParentFragment().startActivityForResult(intent1, 3);
				else
					outer.startActivityForResult(intent1, 3);
				outer.getActivity().overridePendingTransition(R.anim.activity_in, 0);
			}
		}
	}


}
