/*
 * Adapts a list of FlightInfo items to route rows showing flight number, airline, aircraft model
 * and planned departure and arrival times. New rows are inflated and their five text views cached
 * in a RouteViewHolder set as the view's tag; recycled rows reuse that holder, and every row has
 * all five texts rewritten, so no value from an earlier item remains.
 */
package com.eldero.android.product.components.traffic.flight.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.flight.query.FlightInfo;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class RouteAdapter extends BaseAdapter {
	
	private ArrayList items;
	private Activity activity;
	
	public RouteAdapter(ArrayList list,Activity activity) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RouteViewHolder holder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.flight_routelist_item, null);
			holder = new RouteViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.flight_item_name);
			holder.companyView = (TextView) convertView.findViewById(R.id.flight_item_complany); 
			holder.modelView = (TextView) convertView.findViewById(R.id.flight_item_AirModel); 
			holder.depTimeView = (TextView) convertView.findViewById(R.id.flight_item_DepTime);
			holder.arrTimeView = (TextView) convertView.findViewById(R.id.flight_item_ArrTime); 
			convertView.setTag(holder);
		}else {
			holder=(RouteViewHolder)convertView.getTag();  
		}
		// Labels are prepended by string concatenation, so a null field shows as the word "null"
		// after its label.
		holder.nameView.setText("航班号："+((FlightInfo) items.get(position)).getName());
		holder.companyView.setText(((FlightInfo) items.get(position)).getComplany());
		holder.modelView.setText(((FlightInfo) items.get(position)).getAirModel());
		holder.depTimeView.setText("出发："+((FlightInfo) items.get(position)).getDepTime()); 
		holder.arrTimeView.setText("到达："+((FlightInfo) items.get(position)).getArrTime());

		return convertView;
	}
	
}
