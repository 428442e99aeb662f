/*
 * Opens the detail screen for a tapped row of SectionFragment's list. The tapped position is
 * shifted down by one to index dataList, so tapping position 3 opens dataList item 2. The shifted
 * index is kept in selectedPosition so that SectionFragment.onActivityResult can replace that same
 * entry later.
 */
package com.eldero.android.product.components.base.section.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.InfoListNavigator;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.lxzw.jmportal.activity.R;

class InfoListItemClickListener implements AdapterView.OnItemClickListener {

	final SectionFragment fragment;

	InfoListItemClickListener(SectionFragment infoListFragment) {
		fragment = infoListFragment;
	}

	@Override
	public void onItemClick(AdapterView parent,
			View view, int position, long id) {
		fragment.selectedPosition = position -1;
		Intent intent = InfoListNavigator.buildIntent(fragment.getActivity(), (InfoListEntity)fragment.dataList.get(fragment.selectedPosition), "", "");
		if(intent!=null){
			// When the fragment is nested, the parent fragment starts the activity with request
			// code 3, so the parent receives the result.
			if(fragment.getParentFragment()!=null){
				fragment.getParentFragment().startActivityForResult(intent,3);
			}else{
				fragment.startActivityForResult(intent,3);
			}
			fragment.getActivity().overridePendingTransition(R.anim.activity_in, 0);
		}
		}

}
