/*
 * Adapter for one city's weather list, with one row more than there are forecasts. getItem returns
 * the city data itself for row 0 and forecast position minus one for the other rows. The adapter
 * is also the click listener for row 0's two controls, and onClick tells them apart by view id.
 */
package com.eldero.android.product.components.servicelife.weather.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.product.components.servicelife.weather.activity.WeatherAddCity;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityData;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * Rows of one city's weather page: row 0 the current weather, with the button that opens the city
 * management page and the update time, whose tap asks the page's handler (message 0) for the
 * weather again; then one row for each forecast day. Weather pictures are loaded from their URLs.
 */
public class ImageLoader extends BaseAdapter implements View.OnClickListener {
	private Activity activity;
	private WeatherCityData data;
	private Handler handler;

	public ImageLoader(Activity activity, WeatherCityData data, Handler handler) {
		this.activity = activity;
		this.data = data;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		// An empty forecast list leaves only the current-weather row, and three forecasts give
		// four rows.
		return 1 + data.getForecasts().size();
	}

	@Override
	public Object getItem(int position) {
		// Offset by one: position 1 maps to forecast 0 and position 3 to forecast 2.
		return position == 0 ? data : data.getForecasts().get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (position == 0) {
			// Each call inflates a new row without reusing convertView, so a recycled view of the
			// other layout is never rebound here.
			view = LayoutInflater.from(activity).inflate(R.layout.weather_city_now, null);
			((TextView) view.findViewById(R.id.weather_now_temp)).setText(data.getTemp() + "°");
			((TextView) view.findViewById(R.id.weather_now_weather)).setText(data.getWeather());
			((TextView) view.findViewById(R.id.weather_now_range)).setText(data.getMintemp() + "° ~ " + data.getMaxtemp() + "°");
			((TextView) view.findViewById(R.id.weather_now_wind)).setText(data.getWind() + "  湿度" + data.getHumidity());
			TextView updateView = (TextView) view.findViewById(R.id.weather_now_update);
			updateView.setText("更新于 " + data.getUpdateTime());
			updateView.setOnClickListener(this);
			Button manageButton = (Button) view.findViewById(R.id.weather_manage);
			manageButton.setOnClickListener(this);
			ImageLoaderHelper.displayImage(data.getPicurl(), (ImageView) view.findViewById(R.id.weather_now_img), null);
		} else {
			// getItem already applies the minus-one offset, so position 2 yields forecast 1.
			WeatherCityData day = (WeatherCityData) getItem(position);
			view = LayoutInflater.from(activity).inflate(R.layout.weather_city_forecast, null);
			((TextView) view.findViewById(R.id.weather_forecast_date)).setText(day.getDate() + " " + day.getWeek());
			((TextView) view.findViewById(R.id.weather_forecast_weather)).setText(day.getWeather());
			((TextView) view.findViewById(R.id.weather_forecast_temp)).setText(day.getMintemp() + "° ~ " + day.getMaxtemp() + "°");
			ImageLoaderHelper.displayImage(day.getPicurl(), (ImageView) view.findViewById(R.id.weather_forecast_img), null);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.weather_manage) {
			// Opens the city management screen with the activity_in enter animation and no exit
			// animation (0).
			activity.startActivity(new Intent(activity, WeatherAddCity.class));
			activity.overridePendingTransition(R.anim.activity_in, 0);
		} else if (v.getId() == R.id.weather_now_update && handler != null) {
			handler.sendEmptyMessage(0);
		}
	}

}
