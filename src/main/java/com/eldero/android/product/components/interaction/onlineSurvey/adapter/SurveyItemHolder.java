/*
 * Holds the title and time TextViews of one survey list row, filled in by
 * SurveyListAdapter.getView.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.adapter;

import android.widget.TextView;

//网上调查列表项容器
class SurveyItemHolder{
	final SurveyListAdapter adapter;
	TextView titleView, timeView;

	SurveyItemHolder(SurveyListAdapter adapter) {
		this.adapter = adapter;
	}
}
