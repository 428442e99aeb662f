/*
 * Lists city names, one text row per city, from a list whose elements must be WeatherCityEntity
 * objects.
 */
package com.eldero.android.product.components.servicelife.weather.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.servicelife.weather.model.WeatherCityEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList cities;
	public CityListAdapter(Activity activity,ArrayList cities) {
		this.activity = activity;
		this.cities = cities;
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
		// The item id is just the position, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row is inflated anew without using convertView, and only the city_name_list text is
		// set.
		View citiesView = LayoutInflater.from(activity).inflate(R.layout.weather_city_list_item, null);
		TextView city_name_list = (TextView) citiesView.findViewById(R.id.city_name_list);
		city_name_list.setText(((WeatherCityEntity)cities.get(position)).getCityName());
		return citiesView;
	}

}
