/*
 * Left drawer that lists channels in a grid and swaps the main content when one is picked.
 * onCreateView builds the views, wires one LeftMessageHandler into the FragmentFactory and the
 * ChannelModel, and asks the model for local and remote channels while a progress dialog shows.
 * The handler stores each returned list in loadedItems and calls refreshItems, which copies it
 * into items, the list the adapter holds, and shows the first channel. Tapping a new cell switches
 * content; tapping the current cell, flinging left over the grid, or pressing the setting button
 * toggles the drawer through the host IndexFrameActivity.
 */
package com.eldero.android.product.application.control.leftmenu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.eldero.android.product.application.control.adapter.ChannelListAdapter;
import com.eldero.android.product.components.FragmentFactory;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.base.indexFrame.model.ChannelModel;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.util.DensityUtils;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 左边抽屉
 * 功能1、获取从后台返回的频道列表
 * 功能2、点击频道切换内容
 * 功能3、由LeftMessageHandler调用refreshItems()显示内容
 */
public class LeftFragment extends Fragment implements GestureDetector.OnGestureListener,
		View.OnTouchListener, AdapterView.OnItemClickListener {
	/**
	 * Static, so the selected index belongs to the class rather than to any one instance; every
	 * refresh resets it to 0.
	 */
	public static int selectedPosition = 0;
	ProgressDialog progressDialog;
	private GridView gridView;
	private Button settingButton;

	private ChannelListAdapter gridAdapter;
	/**
	 * The adapter is built on this very list, so it is only changed in place with clear and
	 * addAll; assigning a new list would leave the grid showing the old one.
	 */
	private ArrayList items = new ArrayList();//显示
	/**
	 * LeftMessageHandler assigns this directly; the grid only changes when refreshItems copies it
	 * into items.
	 */
	ArrayList loadedItems = new ArrayList();//加载的
	private Handler handler;

	private FragmentFactory fragmentFactory;
	ChannelModel indexFrameLoader;

	private GestureDetector gestureDetector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so the fling threshold is set before any touch can
		// reach onFling.
		flingMinDistance = DensityUtils.dip2px(getActivity(), 20.0F);
	}

	private int flingMinDistance;
	/**
	 * Zero means any fling speed counts once the distance threshold is passed.
	 */
	private int flingMinVelocity = 0;

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.product_left_fragment, null);
		// initViews must come first because initData uses gridView and loadData shows
		// progressDialog.
		initViews();
		initData();
		return rootView;
	}

	private void initViews() {// 初始化控件
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getString(R.string.please_wait));
		gridView = (GridView) rootView.findViewById(R.id.gridview);
		settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
		gestureDetector = new GestureDetector(this);
		gridView.setOnTouchListener(this);
		settingButton.setOnClickListener(new SettingButtonListener(this));// 点击切换菜单 toggle()
	}

	@SuppressLint("HandlerLeak")
	private void initData() {// 初始化数据

		// Created before the factory and the model because both are given this handler to report
		// back through.
		handler = new LeftMessageHandler(this);

		fragmentFactory = new FragmentFactory(getActivity(), handler);
		indexFrameLoader = new ChannelModel(getActivity(), handler);
		gridAdapter = new ChannelListAdapter(items, getActivity());
		gridView.setAdapter(gridAdapter);
		loadData();
		gridView.setOnItemClickListener(this);
	}

	private void loadData() { // 加载数据
		progressDialog.show();
		// Both loads report through the handler given to ChannelModel, and the progress dialog is
		// dismissed there, not here.
		indexFrameLoader.loadLocalChannels();
		indexFrameLoader.requestChannels();
	}

	/**
	 * Called by LeftMessageHandler. When the list is not empty, index 0 is selected and replaces
	 * the current content; an empty list leaves the grid blank and the content as it was.
	 */
	final void refreshItems() {
		items.clear();
		items.addAll(loadedItems);
		gridAdapter.notifyDataSetChanged();
		if (items.size() > 0) {
			selectedPosition = 0;
			showSelectedFragment();
		}
	}

	/**
	 * Used after a refresh and calls replaceContent, while addSelectedFragment, used for taps,
	 * calls switchContent.
	 */
	private void showSelectedFragment() {// 显示选择
		Fragment selectedFragment = fragmentFactory.createFragmentForIndex((IndexFrameEntity) items.get(selectedPosition));
		// If the factory returns null or the host is not an IndexFrameActivity, the content stays
		// unchanged.
		if (getActivity() != null && getActivity() instanceof IndexFrameActivity) {
			if (selectedFragment != null) {
				((IndexFrameActivity) getActivity()).replaceContent(
						selectedFragment);
			}
		}
	}

	private void addSelectedFragment() {// 切换到选择的内容
		Fragment selectedFragment = fragmentFactory.createFragmentForIndex((IndexFrameEntity) items.get(selectedPosition));
		if (getActivity() != null && getActivity() instanceof IndexFrameActivity) {
			if (selectedFragment != null) {
				((IndexFrameActivity) getActivity()).switchContent(selectedFragment);
			}
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {
		// 当从GridView上划过
		if (e1 != null && e2 != null
				&& e1.getX() - e2.getX() > flingMinDistance
				&& Math.abs(velocityX) > flingMinVelocity) {
			// 关闭
			((IndexFrameActivity) getActivity()).toggle();
		}
		// Returning false leaves the event unconsumed, so the grid can still scroll and take
		// clicks.
		return false;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		// Re-tapping the selected cell only toggles the drawer. Otherwise the index moves, the
		// adapter redraws, and the content switches.
		if (selectedPosition == position) {
			// 关闭
			((IndexFrameActivity) getActivity()).toggle();
		} else {
			selectedPosition = position;
			gridAdapter.notifyDataSetChanged();
			addSelectedFragment();
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touch on the grid goes through the detector; of its callbacks, only onFling acts.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
