/*
 * A Fragment that shows service items as a grid inside a pull-to-refresh scroll view. onCreateView
 * inflates the layout, wires the views, creates a MainGridHandler and a PhoneNumRequest, and
 * starts a request; the handler later sets items and adapter. Tapping a cell opens PhoneNumList
 * for that item's id, and the two header buttons open the host's side menus.
 */
package com.eldero.android.product.components.servicelife.phoneNum.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;

import com.eldero.android.platform.view.MyGridView;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.PushRefreshScrollView;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.servicelife.phoneNum.adapter.MainGridAdapter;
import com.eldero.android.product.components.servicelife.phoneNum.model.PhoneNumRequest;
import com.eldero.android.product.components.servicelife.phoneNum.model.ServiceItem;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class PhoneMainGrid extends Fragment implements OnClickListener, OnItemClickListener,OnRefreshListener{
	
	private View rootView;
	private Button backButton,settingButton;
	/**
	 * scrollView, gridView, adapter and items are package-private because MainGridHandler writes
	 * or uses them.
	 */
	PushRefreshScrollView scrollView;
	MyGridView gridView;
	private Handler handler;
	private PhoneNumRequest presenter;
	MainGridAdapter adapter;
	/**
	 * Stays null until the first ITEM_REQUEST message arrives; onItemClick indexes it by the
	 * tapped position.
	 */
	ArrayList items;
	
	private void initViews(){
		scrollView=(PushRefreshScrollView) rootView.findViewById(R.id.scrollview1);
		// The grid is inflated from its own layout with no parent. It is placed into the scroll
		// view through addInnerView rather than found in rootView.
		gridView = (MyGridView)LayoutInflater.from(getActivity()).inflate(R.layout.phonenum_main_grid, null);
		backButton=(Button) rootView.findViewById(R.id.phone_backbtn);
		settingButton=(Button) rootView.findViewById(R.id.phone_setbtn);
		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		// A colour drawable of 0 is fully transparent, so pressed cells show no selector
		// highlight.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setOnItemClickListener(this);
		scrollView.addInnerView(gridView);
        scrollView.setOnRefreshListener(this);
        scrollView.onRefreshComplete();
		
	}
	
	private void initPresenter(){
		handler=new MainGridHandler(this);
		presenter=new PhoneNumRequest(handler);
	}
	
	private void loadData(){
		presenter.requestItems();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initViews reads from rootView, so this inflate must come first. Inflating with a null
		// parent drops the layout params of the root.
		rootView=inflater.inflate(R.layout.phonenum_main, null);
		initViews();
		initPresenter();
		loadData();
		return rootView;
	}
	
	@Override
	public void onRefresh() {
		loadData();
	}
	
	@Override
	public void onClick(View v) {
		// The cast requires the fragment to be hosted by IndexFrameActivity; any other host throws
		// ClassCastException on the first click.
		IndexFrameActivity activity = (IndexFrameActivity) getActivity();
		if(v.getId()==R.id.phone_backbtn)
			activity.showLeftMenu();
		else if(v.getId()==R.id.phone_setbtn)
			activity.showRightMenu();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list is opened for the tapped cell's service item.
		startActivity(new Intent(getActivity(), PhoneNumList.class).putExtra("itemid", ((ServiceItem) items.get(position)).getId()));
		// The transition is set on the host activity, since overridePendingTransition is an
		// Activity method.
		getActivity().overridePendingTransition(R.anim.activity_in, 0);
	}
	
	
}
