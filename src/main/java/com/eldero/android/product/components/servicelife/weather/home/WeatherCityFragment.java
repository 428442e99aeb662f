/*
 * One pager page showing the weather of a single city in a pull-to-refresh list. newInstance
 * stores the city in the fragment's arguments. onCreateView reads it back, sets up the list,
 * creates a CityDataHandler and a CityStore bound to it, and then requests the weather.
 * CityDataHandler fills the list when the result arrives, and a pull-to-refresh calls loadData
 * again.
 */
package com.eldero.android.product.components.servicelife.weather.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.servicelife.weather.adapter.ImageLoader;
import com.eldero.android.product.components.servicelife.weather.model.CityStore;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityData;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * 天气情况的Fragment
 */
@SuppressLint("HandlerLeak")
public class WeatherCityFragment extends Fragment implements OnRefreshListener {
	private View rootView;
	/**
	 * Read by CityDataHandler, which ends the refresh state on it and sets its adapter.
	 */
	SingleLayoutListView refreshList;
	Handler handler;
	WeatherCityData cityData;
	ImageLoader cityAdapter;

	private WeatherCityChooseEntity cityInfo;
	private CityStore cityModel;
	private String cityId = "";
	private String cityName = "";

	/**
	 * 装载界面
	 */
	private void initViews() {
		refreshList = (SingleLayoutListView) rootView
				.findViewById(R.id.pulllist);
		refreshList.setOnRefreshListener(this);
		refreshList.refreshHint.setTextColor(Color.WHITE);
		PullScrollListener touchListener = new PullScrollListener(this);
		refreshList.setTouchListener(touchListener);
	}
	
	final void loadData(){
		// Needs initModel to have run first, because cityModel is created there; the id and name
		// come from the arguments read in onCreateView.
		cityModel.requestWeather(cityId,cityName);
	}

	/**
	 * 天气情况的Fragment静态实例
	 */
	public static WeatherCityFragment newInstance(
			WeatherCityChooseEntity cityInfo) {
		WeatherCityFragment rf = new WeatherCityFragment();
		Bundle args = new Bundle();
		// The key must match the one onCreateView reads back.
		args.putSerializable("cityInfo", cityInfo);
		rf.setArguments(args);

		return rf;
	}

	/**
	 * 控制器
	 */
	public void initModel() {
		handler = new CityDataHandler(this);
		cityModel = new CityStore(getActivity(),handler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		cityInfo = (WeatherCityChooseEntity) getArguments().getSerializable(
				"cityInfo");
		cityId = cityInfo.getCityid();
		cityName = cityInfo.getCityName();
		rootView = inflater.inflate(R.layout.weather_classify_fragment_item,
				container, false);
		// Views are set up before the model, so refreshList exists by the time the handler reacts
		// to the request that loadData makes.
		initViews();
		initModel();
		loadData();

		return rootView;
	}
	
	@Override
	public void onRefresh() {
		loadData();
	}
}
