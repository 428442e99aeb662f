/*
 * Adapts the ServiceItem list from MainGridHandler to grid cells. Each cell shows the item's name
 * and an image loaded into the cell through ImageLoaderHelper.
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
import com.eldero.android.product.components.servicelife.phoneNum.model.ServiceItem;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class MainGridAdapter extends BaseAdapter{
	
	private Activity activity;
	private ArrayList items;
	
	public MainGridAdapter(Activity activity,ArrayList items){
		this.activity  = activity;
		// Keeps the caller's list reference, so the count follows that list's size.
		this.items     = items;
	}
	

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
		// A new cell is inflated on every call and convertView is ignored, so each bind also
		// starts a fresh image load.
		View view = LayoutInflater.from(activity).inflate(R.layout.phonenum_main_grid_item, null);
		// Elements must be ServiceItem; the list is raw, so the type is checked only by this cast.
		ServiceItem item=(ServiceItem) items.get(position);
		TextView name  = (TextView)  view.findViewById(R.id.grid_name);
		ImageView img  = (ImageView) view.findViewById(R.id.grid_img);
		name.setText(item.getName());
		ImageLoaderHelper.displayImage(item.getImage(), img, new MainGridImageListener(img));
		return view;
	}

}
