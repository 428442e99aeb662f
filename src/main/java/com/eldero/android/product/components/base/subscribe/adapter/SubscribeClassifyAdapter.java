/*
 * Lists subscription categories by name and colours the one at
 * SubscribeListActivity.currentClassifyIndex with top_bg_color, leaving the rest gray. The index
 * is a static field read on each bind, so a change takes effect only after the list redraws, for
 * example through setItems.
 */
package com.eldero.android.product.components.base.subscribe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.platform.util.ViewFinder;
import com.eldero.android.product.components.base.subscribe.activity.SubscribeListActivity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeClassifyEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class SubscribeClassifyAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items = new ArrayList();

	public SubscribeClassifyAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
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
		// Each element must be a SubscribeClassifyEntity for this cast to succeed.
		SubscribeClassifyEntity entity = (SubscribeClassifyEntity) items.get(position);	
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_classify_item, null);
		}
		
		TextView title = ViewFinder.find(convertView, R.id.classify_item_title);
		
		title.setText(entity.getClassname());	
				
		// Example: with currentClassifyIndex 2 the third row is highlighted. Both branches set a
		// colour so that a recycled row never keeps an old highlight.
		if(SubscribeListActivity.currentClassifyIndex == position){
			title.setTextColor(context.getResources().getColor(R.color.top_bg_color));
		} else {
			title.setTextColor(Color.parseColor("#999999"));
		}
   
		return convertView;
	}

}
