/*
 * Home screen of the weather feature: a ViewPager with one WeatherCityFragment per chosen city, a
 * title and a background image switcher. Several fields are static so other classes can reach them
 * without a reference. The city picker sends messages to the handler, city pages change the
 * background view's alpha, and WeatherPagerAdapter and HomePageChangeListener read chosenCities.
 * onCreateView works out whether the host is IndexFrameActivity, then wires the views and loads
 * the cities.
 */
package com.eldero.android.product.components.servicelife.weather.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.servicelife.weather.model.CityStore;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 天气Fragment的主界面
 */
public class WeatherHomeFragment extends Fragment implements
		View.OnClickListener {
	public static View backgroundView;
	private View rootView;
	ViewPager pager;
	private FragmentStatePagerAdapter pagerAdapter;
	public static ImageSwitcher bgSwitcher;
	TextView titleView;
	Button backButton;
	private Button setButton;
	public static Handler handler;

	Fragment currentFragment;

	/**
	 * List of WeatherCityChooseEntity, replaced on each refreshCities; the pager adapter's page
	 * count and pages come from it.
	 */
	public static ArrayList chosenCities;
	public static String resourceId = "";
	/**
	 * Index of the page shown; it is changed by swipes, by grid taps arriving through the handler
	 * and by the clamp in refreshCities.
	 */
	int currentIndex = 0;
	ViewPager.OnPageChangeListener pageListener = new HomePageChangeListener(this);

	// 判断是否从首页跳转进入
	protected boolean fromIndexFrame = true;

	/**
	 * 加载配置界面
	 */
	@SuppressLint("NewApi")
	private void initViews() {
		backgroundView = rootView.findViewById(R.id.backgroud);
		// Starts fully transparent; a pull on a city page raises the alpha, and a weather result
		// resets it to 0.
		backgroundView.getBackground().setAlpha(0);

		pager = (ViewPager) rootView.findViewById(R.id.pager);
		titleView = (TextView) rootView.findViewById(R.id.weather_title);
		bgSwitcher = (ImageSwitcher) rootView.findViewById(R.id.weather_bg);
		backButton = (Button) rootView.findViewById(R.id.weather_backbtn);
		setButton = (Button) rootView.findViewById(R.id.weather_setbtn);

		if (!fromIndexFrame) {
			backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
			setButton.setVisibility(View.GONE);
		} else {
			backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
		}

		Bundle bundle = getArguments();
		// A missing resourceid key leaves the id empty.
		resourceId = bundle.getString("resourceid", "");
	}

	/**
	 * 装载数据
	 */
	@SuppressLint("HandlerLeak")
	private void initListeners() {

		handler = new HomeHandler(this);
		backButton.setOnClickListener(this);
		setButton.setOnClickListener(this);

		pager.setOnPageChangeListener(pageListener);

		// 背景切换监听
		bgSwitcher.setFactory(new ImageSwitcherFactory(this));

		refreshCities();
	}

	/**
	 * 刷新城市数据
	 */
	final void refreshCities() {
		CityStore cityStore = new CityStore(getActivity(), null);
		chosenCities = cityStore.getChosenCities();

		// 刷新和删除后，有可能当前索引会大于城市的数量
		if (currentIndex >= chosenCities.size() && chosenCities.size() > 0) {
			currentIndex = chosenCities.size() - 1;
		}

		titleView.setText(((WeatherCityChooseEntity) chosenCities.get(currentIndex)).getCityName() + "天气");
		bgSwitcher.setImageResource(R.drawable.weather_2);

		// A new adapter is built so the pager rereads the replaced chosenCities list for its count
		// and pages.
		pagerAdapter = new WeatherPagerAdapter(this, getChildFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(currentIndex);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.weather_home, null);
		if (getActivity() instanceof IndexFrameActivity) {
			fromIndexFrame = true;
		} else {
			fromIndexFrame = false;
		}

		initViews();
		initListeners();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.weather_backbtn) {
			if (fromIndexFrame) {
				((IndexFrameActivity) getActivity()).showLeftMenu();
			} else {
				getActivity().finish();
			}
		} else if (v.getId() == R.id.weather_setbtn) {
			((IndexFrameActivity) getActivity()).showRightMenu();
		}
	}

}
