/*
 * Binds solicitation rows to suggestion_main_list_item views, showing each row's title and its
 * start and end times after fixed Chinese labels.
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
 * 意见征集主界面适配器
 */
public class SuggestionMainListAdapter extends BaseAdapter{
    private ArrayList items = new ArrayList();
    private Activity activity;

    public SuggestionMainListAdapter(Activity activity, ArrayList itemList){
        this.activity = activity;
        // Kept by reference; SuggestionMainFragment changes this same list and then calls
        // notifyDataSetChanged.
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Every element must be a SolicitationItem, or this cast throws.
        SolicitationItem item = (SolicitationItem)items.get(i);
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.suggestion_main_list_item, null);
        }
        TextView title = (TextView) view.findViewById(R.id.idealevy_title);
        TextView startTime = (TextView) view.findViewById(R.id.idealevy_start_time);
        TextView endTime = (TextView) view.findViewById(R.id.idealevy_end_time);
        title.setText(item.getTitleStr());
        // A null time is shown as the text "null" after the label, because string concatenation
        // turns null into "null".
        startTime.setText("开始时间:" + item.getStartTime());
        endTime.setText("结束时间:" + item.getEndTime());
        return view;
    }
}
