/*
 * Lays out card rows from a list of CardItem. Types 2 and 4 become a single entry line, and any
 * other type becomes a tag header with entry lines added inside it. Type 3 adds the one entry from
 * getInfo. Other header types add every entry of getInfoList, each with a click that opens it
 * through InfoListNavigator. getView inflates new views on every call and ignores convertView.
 */
package com.eldero.android.product.components.base.cardInfoList.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.platform.util.TimeFormatter;
import com.eldero.android.product.components.InfoListNavigator;
import com.eldero.android.product.components.base.cardInfoList.model.CardItem;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * Card rows: type 1 heads a tag with its first entries, each opened here (the list's click
 * listener skips type 1); type 3 is a tag with its one entry; types 2 and 4 are a tag's further
 * entries, 4 the last.
 */
public class CardInfoAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * getCount treats null as no rows, so getView is never asked for one.
	 */
	private ArrayList items;

	public CardInfoAdapter(Activity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	/**
	 * Replaces the list reference instead of copying into it, then redraws.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
		CardItem item = (CardItem) items.get(position);
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Types 2 and 4 get the bare row with no click handler set here.
		if (item.getType() == 2 || item.getType() == 4) {
			return buildRow(inflater, parent, item.getInfo());
		}
		View view = inflater.inflate(R.layout.card_info_header, parent, false);
		((TextView) view.findViewById(R.id.card_tag_name)).setText(item.getTag().getTagname());
		LinearLayout entries = (LinearLayout) view.findViewById(R.id.card_tag_entries);
		if (item.getType() == 3) {
			entries.addView(buildRow(inflater, entries, item.getInfo()));
		} else {
			// Each entry in the header's list becomes a clickable row, and an empty list leaves
			// the header with no rows.
			for (Object info : item.getInfoList()) {
				View row = buildRow(inflater, entries, (InfoListEntity) info);
				row.setOnClickListener(new EntryClickListener((InfoListEntity) info));
				entries.addView(row);
			}
		}
		return view;
	}

	private View buildRow(LayoutInflater inflater, ViewGroup parent, InfoListEntity info) {
		View row = inflater.inflate(R.layout.card_info_row, parent, false);
		((TextView) row.findViewById(R.id.card_item_title)).setText(info.getInfotitle());
		// An empty time shows nothing. Any other value must parse as a long for TimeFormatter, or
		// parseLong throws.
		String time = info.getTime();
		((TextView) row.findViewById(R.id.card_item_time)).setText(
				time.length() > 0 ? TimeFormatter.format(Long.parseLong(time)) : "");
		return row;
	}

	private class EntryClickListener implements View.OnClickListener {

		private InfoListEntity info;

		EntryClickListener(InfoListEntity info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			// A null intent is skipped, so the tap then does nothing.
			Intent intent = InfoListNavigator.buildIntent(activity, info, "", "");
			if (intent != null) {
				activity.startActivity(intent);
				// Plays the entering animation with no exit animation for the current screen.
				activity.overridePendingTransition(R.anim.activity_in, 0);
			}
		}
	}
}
