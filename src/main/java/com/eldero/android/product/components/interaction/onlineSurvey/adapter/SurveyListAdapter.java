/*
 * Adapts a raw list of SurveyItem objects to rows showing a title and a start-to-end time range.
 * Count and items come straight from the list passed to the constructor, and each row's id is its
 * position.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.interaction.onlineSurvey.parse.SurveyItem;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 调查列表Adapter
 */
public class SurveyListAdapter extends BaseAdapter{
	
	private Activity activity;
	private ArrayList items;
	
	public SurveyListAdapter(Activity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and the convertView passed in is not reused, so
		// the holder lives only for this call.
		convertView = LayoutInflater.from(activity).inflate(R.layout.online_survey_list_item, null);
		SurveyItemHolder holder = new SurveyItemHolder(this);
		holder.titleView = (TextView) convertView.findViewById(R.id.online_item_title);
		holder.timeView = (TextView) convertView.findViewById(R.id.online_time);
		
		SurveyItem item = (SurveyItem)items.get(position);
		holder.titleView.setText(item.getTitle());
		// The text is the label, the start time, a long dash and the end time, all as returned by
		// SurveyItem.
		holder.timeView.setText("调查时间:" + item.getStartTime() + "——" + item.getEndTime());
		
		return convertView;
	}
}
