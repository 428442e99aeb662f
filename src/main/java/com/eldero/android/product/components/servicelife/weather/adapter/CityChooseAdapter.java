/*
 * Shows the saved weather cities as square grid cells. Each cell holds the city name, an image or
 * a no-data label, and a delete button on every cell but the first. Pressing delete runs a
 * CityDeleteListener, which works through this adapter's package-visible fields.
 */
package com.eldero.android.product.components.servicelife.weather.adapter;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class CityChooseAdapter extends BaseAdapter {
	/**
	 * Package-visible so CityDeleteListener can find the city by position and reach the handler.
	 * Every element must be a WeatherCityChooseEntity, since getView casts to it.
	 */
	ArrayList cities = new ArrayList();
	Activity activity;
	Handler handler;
	private int itemWidth;
	
	public CityChooseAdapter(Activity activity, ArrayList cities, Handler handler) {
		this.activity = activity;
		this.cities = cities;
		this.handler = handler;
		computeItemWidth();

	}
	
	private void computeItemWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int density = dm.densityDpi;
		// Takes 45 dp off the screen width, converted to pixels with densityDpi / 160 pixels per
		// dp, and halves the rest for two columns. At 1080 px and 480 dpi that is (1080 - 135) / 2
		// = 472 px, used for both width and height.
		this.itemWidth = (int) ((screenWidth - density / 160.0d * 45.0d) / 2.0d);
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call, so the visibility changes below start from the
		// layout's defaults and never carry over to another position.
		View citiesView = LayoutInflater.from(activity).inflate(R.layout.weather_addcity_item, null);
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(itemWidth, itemWidth);
		citiesView.setLayoutParams(param);
		
		TextView city_name_tv = (TextView) citiesView.findViewById(R.id.city_name);
		ImageView city_delete_img = (ImageView) citiesView.findViewById(R.id.city_delete_img);
		ImageView item_img = (ImageView) citiesView.findViewById(R.id.item_img);
		TextView item_nodata = (TextView) citiesView.findViewById(R.id.item_nodata);
		
		// The first city has no delete button, so it cannot be removed from this grid.
		if(position == 0){
			city_delete_img.setVisibility(View.GONE);
		}else{
			city_delete_img.setVisibility(View.VISIBLE);
		}
		// The word laid over the delete button goes with it.
		citiesView.findViewById(R.id.city_delete_txt).setVisibility(city_delete_img.getVisibility());
		
		String url = ((WeatherCityChooseEntity)cities.get(position)).getPicurl();
		if(url != null && !"".equals(url)){
			ImageLoaderHelper.displayImage(url, item_img, null);
		}else{
			item_img.setVisibility(View.GONE);
			item_nodata.setVisibility(View.VISIBLE);
		}
		
		city_delete_img.setOnClickListener(new CityDeleteListener(this,position));
		city_name_tv.setText(((WeatherCityChooseEntity)cities.get(position)).getCityName());
		return citiesView;
	}

}
