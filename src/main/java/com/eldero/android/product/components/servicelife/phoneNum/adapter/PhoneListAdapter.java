/*
 * Adapts the TelephoneItem list from ListHandler to rows showing each entry's image, name and
 * landline number.
 */
package com.eldero.android.product.components.servicelife.phoneNum.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.product.components.servicelife.phoneNum.model.TelephoneItem;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class PhoneListAdapter extends BaseAdapter{
	
	private Activity activity;
	private ArrayList items;

	public PhoneListAdapter(Activity activity,ArrayList items) {
		this.activity = activity;
		this.items    = items;
	}
	
	@Override
	public int getCount() {
		// Reads the size from the list passed in, which the adapter keeps by reference.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// This object is what getItemAtPosition hands to PhoneNumList's click handler.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on each call instead of reusing convertView. The image load starts
		// after the text fields are set.
		View view = LayoutInflater.from(activity).inflate(R.layout.phonenum_listitem, null);
		TelephoneItem item=(TelephoneItem) items.get(position);
		ImageView img=(ImageView) view.findViewById(R.id.list_img);
		TextView name=(TextView) view.findViewById(R.id.list_name);
		TextView phoneNum=(TextView) view.findViewById(R.id.list_phone);
		name.setText(item.getName());
		phoneNum.setText(item.getLandlineNumber());
		ImageLoaderHelper.displayImage(item.getImage(), img, new PhoneListImageListener(img));
		return view;
	}

}
