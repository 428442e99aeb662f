/*
 * Adapts a list of FlightAlert items to rows from the flight_home_item layout, writing each item's
 * title into its row. New rows are inflated and their child views cached in a HomeViewHolder set
 * as the view's tag; recycled rows get the holder back from that tag.
 */
package com.eldero.android.product.components.traffic.flight.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.flight.query.FlightAlert;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class HomeAdapter extends BaseAdapter {
	
	private ArrayList items;
	private Activity activity;
	
	public HomeAdapter(ArrayList list,Activity activity) {
		this.activity = activity;
		this.items = list;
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
		// Ids equal positions, so an id follows a row's place in the list rather than its item.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HomeViewHolder holder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.flight_home_item, null);
			holder = new HomeViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.flight_item_image);
			holder.titleView = (TextView) convertView.findViewById(R.id.flight_item_title); 
			convertView.setTag(holder);
		}else {
			holder=(HomeViewHolder)convertView.getTag();  
		}
		// Every item must be a FlightAlert, or this cast throws.
		holder.titleView.setText(((FlightAlert) items.get(position)).getTitle());

		return convertView;
	}
	
}
