/*
 * List adapter that shows one text row per ColumnEntity, titled with its resource name.
 * CategoryFragment and its listeners make a new instance for each level's list instead of changing
 * one in place, so each adapter shows exactly the list it was built with.
 */
package com.eldero.android.product.components.base.column.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.platform.util.ViewFinder;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class ColumnMultiAdapter extends BaseAdapter
{
	/**
	 * The empty starting list is always replaced by the constructor argument.
	 */
	private ArrayList entities = new ArrayList();
	private final Activity activity;

	public ColumnMultiAdapter(Activity activity, ArrayList entities)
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ColumnEntity entity = (ColumnEntity) (entities.get(position));
		if (convertView == null)
		{
			// Recycled rows keep their layout, and only the title is set again.
			convertView = LayoutInflater.from(activity).inflate(R.layout.column_multi_item, null);
		}
		TextView titleTxt = ViewFinder.find(convertView, R.id.classify_mult_title);
		titleTxt.setText(entity.getResourceName());
		return convertView;
	}
}
