/*
 * Adapts a list of CityInfo rows, each showing a city name and, on the first row of its letter
 * group, the pinyin initial as a header. getView gets a row's initial from getSection and the
 * first row with that initial from findPositionForLetter, and shows the header only when the two
 * positions match. Row views are recycled through an AirportViewHolder stored as the view's tag.
 */
package com.eldero.android.product.components.traffic.flight.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.flight.query.CityInfo;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class AirportAdapter extends BaseAdapter {

	private ArrayList items;
	private Activity activity;
	
	public AirportAdapter(ArrayList list,Activity activity) {
		this.activity = activity;
		this.items = list;
	}	

	public int getSection(int position) {
		// Returns the initial's character code without upper-casing it; the pinyin must be
		// non-empty.
		char first = ((CityInfo) items.get(position)).getPinyin().charAt(0);
		return first;
	}
	
	/**
	 * 获取指定字母的position
	 */
	@SuppressLint("DefaultLocale")
	public int findPositionForLetter(int section) {
		// Scans from the top on each call, so the cost grows with the list; -1 when no row
		// matches.
		for (int i = 0; i < getCount(); i++) {
			String pinyin = ((CityInfo) items.get(i)).getPinyin().toUpperCase();
			char first = pinyin.charAt(0);
			if (first == section) {
				return i;
			}
		}
		return -1;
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
		AirportViewHolder holder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.flight_airportlist_item, null);
			holder = new AirportViewHolder(this);
			holder.letterView = (TextView) convertView.findViewById(R.id.flight_item_letter);
			holder.cityView = (TextView) convertView.findViewById(R.id.flight_item_city); 
			convertView.setTag(holder);
		}else {
			holder=(AirportViewHolder)convertView.getTag();
		}
		
        int section = getSection(position);
        // Example: initials A, A, B give headers on rows 0 and 2 only; same-letter rows must be
        // adjacent, or a later run of a letter gets no header.
        if(position == findPositionForLetter(section)) {
        	  holder.letterView.setVisibility(View.VISIBLE);
              holder.letterView.setText(((CityInfo) items.get(position)).getPinyin());
        }else{
        	  holder.letterView.setVisibility(View.GONE);
        }
        holder.cityView.setText(((CityInfo) items.get(position)).getCity());
		return convertView;
	}
	
}
