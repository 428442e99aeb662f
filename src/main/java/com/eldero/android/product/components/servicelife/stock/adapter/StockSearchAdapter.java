/*
 * Supplies stock search results to a list widget, one row per StockEntity showing its code and
 * name. The adapter keeps the caller's list by reference, so changes to it appear once the adapter
 * is notified. getView reuses recycled rows through a StockViewHolder stored as the row's tag.
 */
package com.eldero.android.product.components.servicelife.stock.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.servicelife.stock.model.StockEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 
 * 股票查询结果列表的适配器，显示股票代码和名称
 */
public class StockSearchAdapter extends BaseAdapter{

	/** The activity. */
	private Activity activity;
	
	/** The stocks. */
	private ArrayList stocks;
	
	/**
	 * 构造函数.
	 *
	 * @param stockList the stock list
	 * @param act the act
	 */
	public StockSearchAdapter(ArrayList stockList, Activity act){
		this.activity = act;
		this.stocks = stockList;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return stocks.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return stocks.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with a stock if the list is
		// reordered.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, View, ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layoutView = convertView;
		StockViewHolder holder;
		if(layoutView == null){
			// Inflating with a null parent means the layout_* attributes on the row's root element
			// in XML are not applied.
			layoutView = LayoutInflater.from(activity).inflate(R.layout.stock_searchlist_item, null);
			holder = new StockViewHolder(this);
			holder.codeView = (TextView)layoutView.findViewById(R.id.stock_item_code);
			holder.nameView = (TextView)layoutView.findViewById(R.id.stock_item_name);
			// The holder is kept as the tag so a recycled row skips the findViewById lookups.
			layoutView.setTag(holder);
		}else{
			holder = (StockViewHolder) layoutView.getTag();
		}
		// Each list element must be a StockEntity; any other type fails this cast when its row is
		// drawn.
		holder.codeView.setText(((StockEntity)stocks.get(position)).getStockcode());
		holder.nameView.setText(((StockEntity)stocks.get(position)).getStockname());
		return layoutView;
	}

}
