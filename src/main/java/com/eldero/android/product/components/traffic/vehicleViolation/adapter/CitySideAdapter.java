/*
 * Builds the side index of a city list: one entry per distinct province and section-index pair, in
 * first-seen order, each drawn as its section number and province label. The constructor derives
 * the entries once from the ProvinceInfo list into a new list, so later changes to that list are
 * not reflected. Rows reuse views through a CitySideViewHolder kept in the tag.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.vehicleViolation.model.ProvinceInfo;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CitySideAdapter extends BaseAdapter {
	private List sections = null;

	private Context context;

	public CitySideAdapter(Context context, ArrayList items) {
		this.context = context;
		sections = buildSections(items);
	}

	private List buildSections(List items) {
		List sectionKeys = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			CitySectionKey sectionKey = new CitySectionKey(
					((ProvinceInfo) items.get(i)).getProvince(),
					((ProvinceInfo) items.get(i)).getSectionIndex());
			// Duplicate detection here relies on CitySectionKey's equals. The key is built twice:
			// once for the check and once more as the stored instance.
			if (!sectionKeys.contains(sectionKey)) {
				sectionKeys.add(new CitySectionKey(
						((ProvinceInfo) items.get(i)).getProvince(),
						((ProvinceInfo) items.get(i)).getSectionIndex()));
			}
		}

		// A second pass keeps only the elements the HashSet accepts, which depends on
		// CitySectionKey's hashCode and equals, while the ArrayList keeps the original order.
		Set set = new HashSet();
		List newList = new ArrayList();

		for (Iterator iter = sectionKeys.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (set.add(element))
				newList.add(element);
		}

		return newList;
	}

	@Override
	public int getCount() {
		return sections.size();
	}

	@Override
	public Object getItem(int position) {
		return this.sections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CitySectionKey section = (CitySectionKey) sections.get(position);
		CitySideViewHolder holder;
		if (view == null) {
			holder = new CitySideViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.car_city_side_item, null);

			holder.menuTagView = (TextView) view
					.findViewById(R.id.menu_tag_tv);

			holder.sectionView = (TextView) view.findViewById(R.id.section_tv);
			view.setTag(holder);
		} else {
			holder = (CitySideViewHolder) view.getTag();
		}
		// The section index is an int, so it is turned into text before being set; passing the int
		// directly would be taken as a resource id.
		holder.sectionView.setText(String.valueOf(section.getSectionIndex()));
		holder.menuTagView.setText(section.getLabel());

		return view;
	}

}
