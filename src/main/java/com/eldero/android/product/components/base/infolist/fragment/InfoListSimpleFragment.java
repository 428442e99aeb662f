/*
 * Shows a pull-to-refresh list of InfoListEntity rows without a banner, loaded through
 * InfoListModel and applied by InfoListSimpleHandler. Widgets are bound by xUtils injection in
 * onCreateView. onActivityCreated then picks the header style, reads the arguments, configures and
 * wires the list, and starts refreshData. The listeners in this package flip isRefresh and
 * isLoadMore before calling loadData. The handler stores each reply in newList before calling
 * updateList, which clears or extends infoList in place. A 'readok' result from the detail screen
 * replaces the tapped row.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class InfoListSimpleFragment extends Fragment implements View.OnClickListener {

	protected View rootView;

	/**
	 * These fields are filled by ViewUtils.inject in onCreateView and stay null until then.
	 */
	@ViewInject(R.id.top_rl)
	public RelativeLayout titleLayout;
	@ViewInject(R.id.top_back_btn)
	public Button backButton;
	@ViewInject(R.id.top_setting_btn)
	public Button settingButton;
	@ViewInject(R.id.top_title_txt)
	public TextView titleText;
	@ViewInject(R.id.list_nodata_layout)
	public LinearLayout noDataLayout;
	@ViewInject(R.id.list)
	public SingleLayoutListView listView;

	/**
	 * The adapter is built on this very object and updateList changes it in place, so
	 * notifyDataSetChanged is enough to redraw.
	 */
	protected ArrayList infoList = new ArrayList();
	/**
	 * Latest batch handed over by the handler; updateList copies it into infoList.
	 */
	protected ArrayList newList = new ArrayList();
	protected InfoListAdapter adapter;
	public Handler handler;
	protected InfoListModel model;
	/**
	 * Index into infoList of the last tapped row, taken from the list position minus one.
	 */
	protected int clickedPosition;

	protected String title;
	protected boolean isRefresh = true; // 初始行为为刷新
	protected boolean isLoadMore = false;
	protected int orderType = 1;
	protected String topId = "";// 置顶标识
	protected String orderId = "";// 排序标识
	protected String time = ""; // 时间标识
	protected int pageNum = 1;
	protected String resourceId = "";
	protected boolean showTitle = true;
	protected boolean inIndexFrame = true; // 是否在首页框架内
	protected AdapterView.OnItemClickListener itemClickListener = new InfoListSimpleItemClickListener(this);

	/**
	 * 初始化视图组件
	 */
	private void initViews() {
		// Runs after injection, since every widget used here comes from @ViewInject.
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);

		if (inIndexFrame) {
			backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
			settingButton.setVisibility(View.VISIBLE);
		} else {
			backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		}

		titleText.setText(title);
		
		if (showTitle) {
			titleLayout.setVisibility(View.VISIBLE);
		} else {
			titleLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化listview
	 */
	@SuppressLint("HandlerLeak")
	public void setupList() {

		// Created before the model, which is handed this handler for its replies.
		handler = new InfoListSimpleHandler(this);

		adapter = new InfoListAdapter(infoList, getActivity());
		listView.setAdapter(adapter);
		model = new InfoListModel(getActivity(), handler);
		
		listView.setOnItemClickListener(itemClickListener);

		// 下拉刷新
		listView.setOnRefreshListener(new InfoListSimpleRefreshListener(this));

		// 加载更多
		listView.setOnLoadListener(new InfoListSimpleLoadMoreListener(this));

		// 添加点击事件
		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
	}

	/**
	 * 数据刷新
	 */
	public void refreshData() {
		isRefresh = true;
		isLoadMore = false;
		listView.startRefresh();
		// The cached list is read only here; pull-to-refresh calls loadData alone.
		model.loadCachedList(resourceId, orderType);
		loadData();
	}

	/**
	 * 加载数据
	 */
	public void loadData() {
		// Same paging rules as InfoListFragment: a refresh sends page 1 with no keys. A load-more
		// sends the last row's topId and orderId (orderType 1) or its time (orderType 2).
		topId = "";
		orderId = "";
		time = "";
		if (isRefresh) {	
			pageNum = 1;	
		} else if (isLoadMore) {
			if (orderType == 1 && infoList.size() > 0) {
				topId = ((InfoListEntity) infoList.get(infoList.size() - 1)).getTopId() + "";
				orderId = ((InfoListEntity) infoList.get(infoList.size() - 1)).getOrderId() + "";
			}

			if (orderType == 2 && infoList.size() > 0) {
				time = ((InfoListEntity) infoList.get(infoList.size() - 1)).getTime();
			}

			// Each load-more sends 2, however many pages are already shown.
			pageNum = 2;
		}
		model.loadList(resourceId, orderType, topId, orderId, time, pageNum, false);
	}

	boolean loadFinished = false;
	/**
	 * 展示数据
	 */
	protected void updateList() {
		if (isRefresh) {
			// Cleared rather than replaced, so the adapter keeps the same list object.
			infoList.clear();
		}
		this.infoList.addAll(newList);
		
		// The empty view waits for a MSG_LIST reply; a list arriving earlier only fills rows.
		if(loadFinished){
			if (this.infoList.size() > 0) {
				noDataLayout.setVisibility(View.GONE);
			} else {
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * 从bundle获取并记录参数
	 */
	public void readArguments() {	
		Bundle bundle = getArguments();
		if (bundle != null) {
			resourceId = bundle.getString("resourceid", ""); // 频道id
			title = bundle.getString("title", ""); // 频道名称
			orderType = bundle.getInt("orderType", 1); // 排序类型
		}

	}
	 

	/**
	 * 创建fragment view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.infolist, container, false);
		// Binds the @ViewInject fields from rootView; nothing that uses them may run before this.
		ViewUtils.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results 33 and 44 are handled alike, and only a 'readok' result is acted on.
		if (resultCode == 33) {
			if (data != null && "readok".equals(data.getStringExtra("result"))) {
				handleReadResult(data);
			}
		} else if (resultCode == 44) {
			if (data != null && "readok".equals(data.getStringExtra("result"))) {
				handleReadResult(data);
			}
		}
	}

	public void handleReadResult(Intent data) {
		InfoListEntity infoEntity = (InfoListEntity) data.getSerializableExtra("listEntity");
		// Only a read entity is stored: the model is told its id, and the row at clickedPosition
		// is swapped for the returned copy.
		if (infoEntity.isRead()) {
			model.markRead(infoEntity.getInfoId());
			infoList.remove(clickedPosition);
			infoList.add(clickedPosition, infoEntity);
			adapter.notifyDataSetChanged();
		}
	}

	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both flags must be set before initViews reads them.
		if(getActivity() instanceof IndexFrameActivity){
			inIndexFrame = true;
		}else{
			inIndexFrame = false;
		}
		
		if(getParentFragment() == null){
			showTitle = true;
		}else{
			showTitle = false;
		}
		
		
		// Order matters: the title before initViews, widgets configured before setupList wires
		// them, and the model created before refreshData uses it.
		readArguments();
		initViews();
		setupList();
		refreshData();
	}

	

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.top_back_btn) {
			if (inIndexFrame) {
				((IndexFrameActivity) (getActivity())).showLeftMenu();
			} else {
				getActivity().finish();
			}
		} else if (v.getId() == R.id.top_setting_btn) {
			if (getActivity() instanceof IndexFrameActivity) {
				((IndexFrameActivity) (getActivity())).showRightMenu();
			}
		}

	}
}
