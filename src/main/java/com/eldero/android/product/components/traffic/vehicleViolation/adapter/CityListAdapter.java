/*
 * Backs a city list of ProvinceInfo items, grouping rows under province headers by each item's
 * section index. For each row, getView asks getSectionForPosition for its section and
 * getPositionForSection for that section's first row, and shows the province header only on that
 * first row. Views are recycled through a CityViewHolder stored in the view tag.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.vehicleViolation.model.ProvinceInfo;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {
	private ArrayList items = null;

	private Context context;

	public CityListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// A linear scan returns the first index whose section matches, or -1 when no item has it.
		// It runs once per getView call, so its cost grows with the list size.
		for (int i = 0; i < getCount(); i++) {
			ProvinceInfo item = (ProvinceInfo) items.get(i);

			if (item.getSectionIndex() == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {

		return ((ProvinceInfo) items.get(position)).getSectionIndex();
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ProvinceInfo item = (ProvinceInfo) items.get(position);
		CityViewHolder holder;
		if (view == null) {
			holder = new CityViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.car_city_item, null);
			holder.catalogView = (TextView) view.findViewById(R.id.catalog);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			view.setTag(holder);
		} else {
			holder = (CityViewHolder) view.getTag();
		}
		int sectionIndex = getSectionForPosition(position);
		int firstItem = getPositionForSection(sectionIndex);
		// For sections [1, 1, 2] the header shows at positions 0 and 2 only. A section whose items
		// are not contiguous gets a header only at its first occurrence.
		if (position == firstItem) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(item.getProvince());
		} else {
			holder.catalogView.setVisibility(View.GONE);
		}
		holder.titleView.setText(item.getCityName());

		return view;
	}

}
