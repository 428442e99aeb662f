/*
 * Activity for picking weather cities: a grid shows the cities already chosen, and a search list
 * shows matches from the full city list. onCreate inflates the layout, finds the views, creates
 * the handler and a CityStore given that handler, loads city data, fills the grid and attaches the
 * listeners. The helper classes in this package read and change the package-private fields
 * directly, so those fields are shared state.
 */
package com.eldero.android.product.components.servicelife.weather.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.servicelife.weather.adapter.CityChooseAdapter;
import com.eldero.android.product.components.servicelife.weather.adapter.CityListAdapter;
import com.eldero.android.product.components.servicelife.weather.model.CityStore;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 选择城市的页面
 */
public class WeatherAddCity extends BaseActivity {
	private ImageView closeImage;
	private Button closeButton;
	EditText searchEdit;
	ListView cityList;
	GridView cityGrid;

	private CityListAdapter listAdapter;
	private CityChooseAdapter gridAdapter;
	private ArrayList myCities = new ArrayList();
	/**
	 * Full city list; AddCityHandler replaces it with the list carried by a message whose what is
	 * 111, and filterCities reads it.
	 */
	ArrayList allCities = new ArrayList();
	/**
	 * Search results behind cityList; the same list object is cleared and refilled on each search,
	 * so CityItemClickListener's position lookups match the rows shown.
	 */
	ArrayList filteredCities = new ArrayList();

	CityStore cityModel;
	Handler handler;

	/**
	 * 根据关键字搜索城市
	 * 
	 * @param key
	 */
	final void filterCities(String key) {

		// With no full list yet, nothing changes and the previous results stay on screen; an empty
		// key shows every city.
		if (allCities != null && allCities.size() > 0) {
			filteredCities.clear();
			if (TextUtils.isEmpty(key)) {
				filteredCities.addAll(allCities);
			} else {
				for (WeatherCityEntity city : (ArrayList<WeatherCityEntity>) allCities) {
					String cityName = city.getCityName();
					// A city matches when its acronym equals the key exactly, its name contains
					// the key anywhere, or its spelled name starts with the key.
					if (city.getAcronym().equals(key)
							|| cityName.indexOf(key) != -1
							|| city.getSpellName().startsWith(key)) {
						filteredCities.add(city);
					}
				}
			}
			// 排序 
			Collections.sort(filteredCities, new CityNameComparator(this));
			listAdapter = new CityListAdapter(WeatherAddCity.this,
					filteredCities);
			cityList.setAdapter(listAdapter);
		}
	}

	/**
	 * 加载界面
	 */
	protected void initViews() {
		closeImage = (ImageView) findViewById(R.id.close_city);
		closeButton = (Button) findViewById(R.id.addcity_close);
		searchEdit = (EditText) findViewById(R.id.search_et);
		cityList = (ListView) findViewById(R.id.city_list);
		cityGrid = (GridView) findViewById(R.id.city_grid);

		// 设置不用系统选择器
		cityGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * 初始化控件，装载数值
	 */
	@SuppressLint("HandlerLeak")
	private void initListeners() {
		// The handler must exist before CityStore is built, since the store is given it, and
		// before showGridCities passes it to the grid adapter.
		handler = new AddCityHandler(this);
		cityModel = new CityStore(this, handler);

		loadCities();

		showGridCities();

		closeButton.setOnClickListener(new FinishClickListener(WeatherAddCity.this));

		closeImage.setOnClickListener(new BackToGridListener(WeatherAddCity.this));

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		cityList.setOnItemClickListener(new CityItemClickListener(this));

		cityGrid.setOnItemClickListener(new GridItemClickListener(this));

	}

	/**
	 * 加载城市数据
	 */
	private void loadCities() {
		cityModel.loadAllCities();
		cityModel.updateCityList();
	}

	/**
	 * 加载已选城市的gridview
	 */
	final void showGridCities() {
		myCities = cityModel.getChosenCities();
		gridAdapter = new CityChooseAdapter(this, myCities, handler);
		cityGrid.setAdapter(gridAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.weather_addcity);
		initViews();
		initListeners();
	}

}
