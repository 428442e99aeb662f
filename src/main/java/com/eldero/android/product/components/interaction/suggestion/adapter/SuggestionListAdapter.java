/*
 * Binds opinion rows from a shared list to suggestion_list_item views, showing each item's title
 * name, opinion time and person name.
 */
package com.eldero.android.product.components.interaction.suggestion.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationItem;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 意见征集列表适配器
 *
 */
public class SuggestionListAdapter extends BaseAdapter{
    private ArrayList items = new ArrayList();
    private Activity  activity;

    public SuggestionListAdapter(Activity activity, ArrayList itemList){
        this.activity = activity;
        // The caller's list is kept by reference, not copied, so changes the activity makes appear
        // after notifyDataSetChanged.
        this.items = itemList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so a row's id changes when rows are inserted before it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SolicitationItem item = (SolicitationItem)items.get(i);
        // A recycled view is reused and a new one is inflated only when none is offered; the three
        // text views are looked up again on every bind.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.suggestion_list_item, null);
        }
        TextView contentText = (TextView) view.findViewById(R.id.idea_content);
        TextView timeText = (TextView) view.findViewById(R.id.idea_time);
        TextView nameText = (TextView) view.findViewById(R.id.idea_name);
        contentText.setText(item.getTitleName());
        timeText.setText(item.getOpinionTime());
        nameText.setText(item.getPersonName());
        return view;

    }
}
