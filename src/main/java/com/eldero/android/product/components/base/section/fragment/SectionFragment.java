/*
 * Base list fragment that shows the info list with pull-to-refresh and load-more. onCreateView
 * picks the back-button style and top-bar visibility. onActivityCreated then builds the views,
 * wires the adapter, loader, handler and listeners, and starts a reload. initViews must run before
 * initListeners, because the listeners attach to those views. The isRefresh and isLoadMore flags
 * decide both the request mode and whether updateList replaces or appends, and dataList is the one
 * list the adapter draws from.
 */
package com.eldero.android.product.components.base.section.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.base.infolist.data.InfoListDataLoader;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 
 * 功能：信息列表基类
 */
@SuppressLint("NewApi")
public class SectionFragment extends Fragment implements OnClickListener{
	
	public Button backButton;
	public SingleLayoutListView listView;
	public RelativeLayout topBarLayout;
	public TextView titleText;
	public LinearLayout noDataLayout;
	
	/**
	 * The adapter holds dataList, so it is changed in place here rather than reassigned.
	 * newDataList holds the latest batch for updateList to merge.
	 */
	protected ArrayList dataList = new ArrayList();
	protected ArrayList newDataList = new ArrayList();
	protected InfoListDataLoader dataLoader;
	protected InfoListAdapter listAdapter;
	protected int selectedPosition;
	/**
	 * Until this is set, updateList leaves the no-data view as it is, so an empty cache does not
	 * show it before the network answers.
	 */
	boolean hasLoaded = false;   //是否已完成网络加载
	protected boolean isRefresh = true;
	protected boolean isLoadMore = false;
	protected String lastSendTime = "";
	/**
	 * 1 asks for a full refresh and 2 for later items, matching the loader's loadType.
	 */
	protected int requestMode =1;
	protected int pageIndex = 1;
	protected boolean showTopBar = true;
	protected boolean backAsHome = true;
	protected View rootView;
	public Handler handler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.infolist, container,false);
		if(this.getActivity() instanceof IndexFrameActivity){
			backAsHome = true;
		}else{
			backAsHome = false;
		}
		if(this.getParentFragment() == null){
			showTopBar = true;
		}else{
			showTopBar = false;
		}
		return rootView;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The row is updated only for result codes 33 or 44 with result "readok" and an entity
		// that is read. The returned entity replaces the one at the selectedPosition set by the
		// click listener.
		if (resultCode == 33||resultCode==44){
			if(data!=null){
				String tag = data.getStringExtra("result");
				if("readok".equals(tag)){
					InfoListEntity listEntity = (InfoListEntity) data.getSerializableExtra("listEntity");
					if(listEntity.isRead()){
						dataLoader.markAsRead(listEntity.getInfoId());
						dataList.remove(selectedPosition);
						dataList.add(selectedPosition, listEntity);
						listAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initListeners();
		// Must come last, since reloadData uses the listView and dataLoader set up above.
		reloadData();
	}
	
	//初始化控件
	private void initViews() {
		backButton = (Button) rootView.findViewById(R.id.top_back_btn);
		topBarLayout = (RelativeLayout) rootView.findViewById(R.id.top_rl);
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.message_nodata_layout);
		listView = (SingleLayoutListView) rootView.findViewById(R.id.list);
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);
		titleText.setText(R.string.message_title);
		if(backAsHome){
			backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
		}else{
			backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		}
		if (showTopBar) {
			topBarLayout.setVisibility(View.VISIBLE);
		} else {
			topBarLayout.setVisibility(View.GONE);
		}
	}
	
	//列表项点击监听器
	protected AdapterView.OnItemClickListener itemClickListener = new InfoListItemClickListener(this);
	
	//初始化监听器
	@SuppressLint("HandlerLeak")
	public void initListeners(){
		handler = new InfoListHandler(this);
		listAdapter = new InfoListAdapter(dataList, this.getActivity());
		listView.setAdapter(listAdapter);
		dataLoader = new InfoListDataLoader(this.getActivity(), handler);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnRefreshListener(new InfoListRefreshListener(this));
		listView.setOnLoadListener(new InfoListLoadListener(this));
		backButton.setOnClickListener(this);
	}
	
	public void reloadData() {
		// Both the cached rows and the network refresh are requested at once, and both answer
		// through handler; the cache read runs on a background thread.
		listView.startRefresh();
		isRefresh = true;
		isLoadMore = false;
		pageIndex = 1;
		dataLoader.loadLocalList();
		requestData();
	}
	
	public void requestData() {
		// Reset on each call, so a refresh sends an empty value. On load-more, a list whose last
		// item has sendtime S asks with S.
		lastSendTime = "";
		// If neither flag is set, requestMode keeps its previous value.
		if(isRefresh){
			requestMode = 1;
		}else if(isLoadMore){
		    if(dataList.size()>0){
		    	lastSendTime = ((InfoListEntity)dataList.get(dataList.size()-1)).getSendtime();
		    }
		    requestMode = 2;
		}
		dataLoader.requestList(lastSendTime,requestMode);
		
	}
	
	protected void updateList() {
		// On a refresh the old rows are dropped first so the batch replaces them; on load-more the
		// batch is appended.
		if(isRefresh){
			dataList.clear();
		}
		dataList.addAll(newDataList);
		if (hasLoaded) {
			if (dataList.size() > 0) {
				noDataLayout.setVisibility(View.GONE);
			} else {
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
		// A batch smaller than AppConfig.itemsPerPage counts as the end of the list and turns
		// load-more off. For example, with 20 per page, a batch of 12 stops further loading until
		// a refresh brings a full page.
		if(newDataList!=null && newDataList.size() >= AppConfig.itemsPerPage){
			listView.setCanLoadMore(true);
			listView.setAutoLoadMore(true);
		}else{
			listView.setCanLoadMore(false);
			listView.setAutoLoadMore(false);
		}
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.top_back_btn) {
			// backAsHome is true only when the activity is an IndexFrameActivity, as set in
			// onCreateView, so this cast holds.
			if(backAsHome){
				((IndexFrameActivity)this.getActivity()).showLeftMenu();
			}else{
				this.getActivity().finish();
			}
		}
	
	}
}
