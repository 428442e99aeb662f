/*
 * Grid adapter that shows each ColumnEntity in the caller's list as a tile, with its resource name
 * and an image loaded from its category image URL. The list is held by reference, so the owning
 * fragment refills it and calls notifyDataSetChanged to refresh the grid. ImageCallback puts each
 * loaded bitmap into its tile's ImageView.
 */
package com.eldero.android.product.components.base.column.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.platform.util.ViewFinder;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class ColumnGridAdapter extends BaseAdapter
{
	/**
	 * Shared with the owning fragment. Every element must be a ColumnEntity, or the cast in
	 * getView throws ClassCastException.
	 */
	private ArrayList entities;
	private Activity activity;

	public ColumnGridAdapter(Activity activity, ArrayList entities)
	{
		this.activity = activity;
		this.entities = entities;
	}

	public int getCount()
	{
		return entities.size();
	}

	public Object getItem(int position)
	{
		return entities.get(position);
	}

	public long getItemId(int position)
	{
		// The row id is just the position, so ids do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ColumnEntity entity = (ColumnEntity) entities.get(position);
		if (convertView == null)
		{
			// Inflated with a null parent, so the root's layout params from XML are not applied.
			// Recycled views skip this step and are only rebound below.
			convertView = LayoutInflater.from(activity).inflate(R.layout.column_level_grid_item, null);
		}
		TextView nameTxt = ViewFinder.find(convertView, R.id.item_name);
		ImageView imageView = ViewFinder.find(convertView, R.id.item_img);
		nameTxt.setText(entity.getResourceName());
		ImageLoaderHelper.displayImage(entity.getCateimgUrl(), imageView, new ImageCallback(this, imageView));
		return convertView;
	}

}
