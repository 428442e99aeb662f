/*
 * Fills the user's subscription list: each row shows a top marker, the resource name and a
 * category icon from a SubscribeEntity. setItems replaces the whole list and redraws; rows reuse
 * convertView and look up their children through ViewFinder on every bind.
 */
package com.eldero.android.product.components.base.subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.platform.util.ViewFinder;
import com.eldero.android.product.components.base.subscribe.model.SubscribeEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class MySubscribeAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Every element must be a SubscribeEntity, since getView casts it, and the list must not be
	 * null, since getCount calls size on it.
	 */
	private ArrayList items = new ArrayList();
	
	public MySubscribeAdapter(Context context, ArrayList items) {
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
		// The id is just the position, so it changes for the same entity after setItems.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubscribeEntity entity = (SubscribeEntity) items.get(position);	
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_my_infolist_item, null);
		}
		
		TextView top = ViewFinder.find(convertView, R.id.my_subscribe_top);
		TextView title = ViewFinder.find(convertView, R.id.my_subscribe_title);
		ImageView img = ViewFinder.find(convertView, R.id.my_subscribe_icon);
		
		// Both branches set visibility because a recycled row may still show the marker from its
		// previous entity.
		if(entity.getTopid() != 0){
			top.setVisibility(View.VISIBLE);
		} else {
			top.setVisibility(View.GONE);
		}
		title.setText(entity.getResourceName());	
		
		ImageLoaderHelper.displayImage(entity.getCateimgUrl(),img,new MySubscribeIconLoadListener(this));
		
		return convertView;
	}

}
