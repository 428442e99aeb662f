/*
 * Opens the screen for one pager entity when its page is tapped, reaching the activity through the
 * adapter's package-visible field.
 */
package com.eldero.android.product.components.base.infoList.adapter;

import android.content.Intent;
import android.view.View;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.product.components.InfoListNavigator;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.lxzw.jmportal.activity.R;

class PagerClickListener implements View.OnClickListener {

	final InfoListPagerAdapter adapter;
	private final InfoListEntity entity;
	PagerClickListener(InfoListPagerAdapter infoListPagerAdapter,
			InfoListEntity infoListEntity) {
		this.adapter = infoListPagerAdapter;
		this.entity=infoListEntity;
	}

	@Override
	public void onClick(View v) {
		// Taps that ClickUtils reports as a fast double click are ignored, so the target screen is
		// not started twice.
		if (ClickUtils.isFastDoubleClick()) {
			// 快速点击，不做响应
		} else {
			Intent intent = InfoListNavigator.buildIntent(adapter.activity,entity,"","");
			//intent不为null才启动
			if(intent!=null){
				adapter.activity.startActivity(intent);
				// Plays activity_in for the new screen, and 0 means the current screen gets no
				// exit animation.
				adapter.activity.overridePendingTransition(R.anim.activity_in, 0);
			}
		}
	}

}
