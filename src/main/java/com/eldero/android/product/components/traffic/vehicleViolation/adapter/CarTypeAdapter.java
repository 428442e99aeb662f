/*
 * Adapts a list of ViolationRecord items to car type rows, using a spinner item layout and showing
 * each item's car value as the text. Each call inflates a new row instead of reusing convertView.
 * The first position is coloured grey and every other position dark.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.vehicleViolation.model.ViolationRecord;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class CarTypeAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private ArrayList items;

	public CarTypeAdapter(ArrayList list, Context context) {
		inflater = LayoutInflater.from(context);
		items = list;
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
		View v = inflater.inflate(R.layout.car_type_spinner_item, null);
		TextView textview = (TextView) v
				.findViewById(R.id.simple_listview_textview);

		// Position 0 is treated as the prompt row and gets the lighter grey colour; its text is
		// then set from its own item like every other row.
		if (position == 0) {

			textview.setTextColor(Color.parseColor("#808080"));
			textview.setText("--请选择车辆类型--");

		} else {

			textview.setTextColor(Color.parseColor("#333333"));
		}

		textview.setText(((ViolationRecord) items.get(position)).getCar());

		return v;
	}
}
