/*
 * Binds SubscribeEntity rows with a name, an icon and a button whose background reflects
 * isSubscribed. A click on any row goes to SubscribeAddClickListener, which calls subscribeManager
 * with loginId. The manager is built with this adapter's SubscribeHandler.
 */
package com.eldero.android.product.components.base.subscribe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.platform.util.ViewFinder;
import com.eldero.android.product.components.base.subscribe.model.SubscribeEntity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeManager;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class SubscribeInfoAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept package-private so helper classes here, such as SubscribeAddClickListener, can reach
	 * subscribeManager and loginId.
	 */
	ArrayList items = new ArrayList();
	String loginId;
	SubscribeManager subscribeManager;
	
	public SubscribeInfoAdapter(Context context, ArrayList items, String loginId) {
		this.context = context;
		this.items = items;
		this.loginId = loginId;
		
		// handler is already set here: Java runs field initializers, including the one declared
		// last in the class, before the constructor body.
		subscribeManager = new SubscribeManager(context, handler);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SubscribeEntity entity = (SubscribeEntity) items.get(position);	
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_infolist_item, null);
		}
		
		TextView title = ViewFinder.find(convertView, R.id.subscribe_title);
		final ImageView subs = ViewFinder.find(convertView, R.id.subscribe_add);
		ImageView img = ViewFinder.find(convertView, R.id.subscribe_icon);
		final ProgressBar progressbar = ViewFinder.find(convertView, R.id.subscribe_progressbar);
		RelativeLayout rl = ViewFinder.find(convertView, R.id.subscribe_rl);
		
		title.setText(entity.getResourceName());	
				
		ImageLoaderHelper.displayImage(entity.getCateimgUrl(),img,new SubscribeIconLoadListener(this));
			
		// Both backgrounds are set explicitly because convertView may still carry the state of a
		// different entity.
		if(entity.isSubscribed()){
			subs.setBackgroundResource(R.drawable.subscribe_cancel);
		} else {
			subs.setBackgroundResource(R.drawable.subscribe_addbtn_selector);
		}
		
		// A new listener on every bind keeps the captured entity and position matched to the row
		// as it is shown now.
		rl.setOnClickListener(new SubscribeAddClickListener(this, subs, progressbar, entity, position));
   
		return convertView;
	}

	public Handler handler = new SubscribeHandler(this);
	
}
