/*
 * Opens the tapped favorite through InfoListNavigator, first storing its favorites index in the
 * activity so onActivityResult can find the same row later.
 */
package com.eldero.android.product.components.base.favorite.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.InfoListNavigator;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.lxzw.jmportal.activity.R;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final FavoriteListActivity activity;

	ItemClickListener(FavoriteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Tapping position 1 gives selectedIndex 0, the first favorite.
		activity.selectedIndex = position - 1;// ListView初始位置为1
		Intent intent = InfoListNavigator.buildIntent(activity,
				(InfoListEntity) activity.favorites
						.get(activity.selectedIndex), "", "");
		if (intent != null) {
			// Request code 3 is not checked on return; onActivityResult keys only on result codes
			// 33 and 44.
			activity.startActivityForResult(intent, 3);
			activity.overridePendingTransition(R.anim.activity_in, 0);
		}
	}
}
