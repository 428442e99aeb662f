/*
 * Renders ViolationRecord items as list rows showing date, place, fine and penalty points, each
 * behind its Chinese label. A fresh row is inflated on every getView call and convertView is
 * ignored, so each visible row costs one inflate and four view lookups.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.vehicleViolation.model.ViolationRecord;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

//Adapter类
public class ViolationListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList items;
	private Context context;

	public ViolationListAdapter(ArrayList list, Context context) {
		inflater = LayoutInflater.from(context);
		items = list;
		this.context = context;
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

	/**
	 * Rows index directly into items, so the list must not change without the adapter being told.
	 * The item is cast to ViolationRecord once for each of the four fields.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = inflater.inflate(R.layout.car_break_list_item, null);
		TextView textview_time = (TextView) v
				.findViewById(R.id.infolist_item_time);
		TextView textview_address = (TextView) v
				.findViewById(R.id.infolist_item_address);
		TextView textview_fakuan = (TextView) v
				.findViewById(R.id.infolist_item_fakuan);
		TextView textview_koufen = (TextView) v
				.findViewById(R.id.infolist_item_koufen);
		textview_time.setText("时间： "
				+ ((ViolationRecord) items.get(position)).getDate());
		textview_address.setText("地点： "
				+ ((ViolationRecord) items.get(position)).getArea());
		textview_fakuan.setText("罚款： "
				+ ((ViolationRecord) items.get(position)).getMoney());
		textview_koufen.setText("扣分： "
				+ ((ViolationRecord) items.get(position)).getFen());
		return v;
	}

}
