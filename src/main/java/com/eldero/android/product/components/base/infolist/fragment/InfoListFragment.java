/*
 * Shows a pull-to-refresh list of InfoListEntity rows under an auto-scrolling banner header, both
 * filled by an InfoListModel that answers through InfoListHandler. onActivityCreated reads the
 * arguments, builds the views, wires the listeners and then calls refreshData, which asks the
 * model for the cached banner and list and for fresh banner and list pages. The refresh,
 * load-more, page-change and item-click listeners in this package read and write this fragment's
 * fields directly. Because of that, isRefresh and isLoadMore, set before each loadData call,
 * decide both which page is requested and how the reply is merged. Tapping a row opens a detail
 * screen for a result, and a 'readok' result puts the returned entity back into its row.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.view.AutoScrollViewPager;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.infoList.adapter.InfoListPagerAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

@SuppressLint({"NewApi", "HandlerLeak"})
public class InfoListFragment extends Fragment implements View.OnClickListener {

	// Inflated in onCreateView; initViews looks up every widget from it, so onCreateView must run
	// first.
	protected View rootView;

	public RelativeLayout titleLayout;
	public Button backButton;
	public Button settingButton;
	public TextView titleText;
	public SingleLayoutListView listView;
	public LinearLayout noDataLayout;

	// Rows shown by the adapter. A refresh swaps in the received list object itself, while a
	// load-more appends to the current one.
	protected ArrayList infoList = new ArrayList();
	// Banner pages, replaced only by updateBanner; its size sets how many dots are drawn and the
	// modulo that maps a pager position to a page.
	protected ArrayList bannerList = new ArrayList();
	protected InfoListAdapter adapter;
	protected InfoListModel model;
	protected String title;
	// Index into infoList of the last tapped row, negative when one of the first two positions was
	// tapped; handleReadResult uses it to replace that row.
	protected int clickedPosition;
	protected boolean isRefresh = true; // 初始行为为刷新
	protected boolean isLoadMore = false;
	// Chooses the paging keys loadData sends: 1 sends the last row's topId and orderId, 2 sends
	// its time. It stays 1 unless the arguments say otherwise.
	protected int orderType = 1;
	protected String topId = "";// 置顶标识
	protected String orderId = "";// 排序标识
	protected String time = ""; // 时间标识
	protected int pageNum = 1;
	// Holds the raw pager position, which can be far beyond bannerList.size(), so every reader
	// reduces it modulo the page count.
	protected int bannerIndex = 0; // Banner当前页数
	protected String resourceId = "";
	protected boolean showTitle = true;
	protected boolean inIndexFrame = true; // 是否在首页框架内
	protected String bannerId = "";

	// ----banner---
	protected View headerView;	
	protected AutoScrollViewPager bannerViewPager;
	protected TextView bannerText;
	protected RelativeLayout bannerLayout;
	protected LinearLayout dotsLayout;
	protected InfoListPagerAdapter bannerAdapter;
	public Handler handler;
	protected AdapterView.OnItemClickListener itemClickListener = new InfoListItemClickListener(this);
	
	double density; 
    int screenHeight; 
	int screenWidth; 
	
	/**
	 * 监听ViewPager切换状态
	 */
	public ViewPager.OnPageChangeListener pageChangeListener = new InfoListPageChangeListener(this);


	/**
	 * 初始化视图组件
	 */
	private void initViews() {
		
		// Must run before initBanner, which sizes the banner from screenWidth.
		initScreenMetrics();
		
		backButton = (Button) rootView.findViewById(R.id.top_back_btn);
		settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
		titleLayout = (RelativeLayout) rootView.findViewById(R.id.top_rl);
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.list_nodata_layout);

		listView = (SingleLayoutListView) rootView.findViewById(R.id.list);
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);
		
		// initBanner creates headerView, so it must come before addHeaderView. The header is also
		// added before setupList sets the adapter, since older ListView versions reject headers
		// added after setAdapter.
		initBanner();
		listView.addHeaderView(headerView);

		titleText.setText(title); // 初始化标题内容

		// 根据来源控制标题的显示
		if (showTitle) {
			titleLayout.setVisibility(View.VISIBLE);
		} else {
			titleLayout.setVisibility(View.GONE);
		}

		// 根据来源控制显示不同返回图标
		if (inIndexFrame) {
			backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
			settingButton.setVisibility(View.VISIBLE);
		} else {
			backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		}
	}

	
	private void initScreenMetrics()
	{
	    DisplayMetrics dm = new DisplayMetrics();  
	    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);  
	      
	    // Scales the dpi against the 160 dpi baseline, e.g. 480 dpi gives 3.0.
	    density = dm.densityDpi / 160.0;  
	    screenHeight = dm.heightPixels;  
		screenWidth = dm.widthPixels; 
	}
	
	/**
	 * 加载焦点图 banner view 布局
	 */
	private void initBanner() {
		
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_viewpager, null);		
		bannerViewPager = (AutoScrollViewPager) headerView.findViewById(R.id.infolist_banner_viewpager);
		bannerText = (TextView) headerView.findViewById(R.id.infolist_banner_text);
		bannerLayout = (RelativeLayout) headerView.findViewById(R.id.infolist_banner_rl);
		dotsLayout = (LinearLayout) headerView.findViewById(R.id.dian);
		// Keeps the banner at 16:9 using integer math, e.g. a 1080 px wide screen gives 1080 * 9 /
		// 16 = 607 px (607.5 truncated).
		int screenShowHeight = (screenWidth * 9)/16; 
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenShowHeight);
		bannerLayout.setLayoutParams(params);
		
		// The listener keeps bannerIndex, the dots and the caption in step with the page shown.
		bannerViewPager.setOnPageChangeListener(pageChangeListener);
		bannerViewPager.setInterval(2000); 
		bannerViewPager.setSlideBorderMode(1);
	}

	
	/**
	 * 初始化listview
	 */
	@SuppressLint("HandlerLeak")
	public void setupList() {

		// The handler must exist before the model, which is given it to post its replies.
		handler = new InfoListHandler(this);

		model = new InfoListModel(getActivity(), handler);
		adapter = new InfoListAdapter(infoList, getActivity());
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(itemClickListener);

		// 下拉刷新
		listView.setOnRefreshListener(new InfoListRefreshListener(this));

		// 加载更多
		listView.setOnLoadListener(new InfoListLoadMoreListener(this));

		// 添加点击事件
		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
	}

	/**
	 * 数据刷新
	 */
	public void refreshData() {
		// Flags are set before the loads so that loadData asks for page 1 and the handler closes
		// the refresh header rather than the load-more footer.
		isRefresh = true;
		isLoadMore = false;
		listView.startRefresh();
		// A full refresh also reloads the cached banner and cached list; pull-to-refresh sends only the two
		// list requests.
		model.loadCachedBanner(bannerId, orderType);
		model.loadCachedList(resourceId, orderType);
		loadBannerList();
		loadData();
	}

	// loadStarted is set by loadData and lets the handler's failure branch toggle the empty view.
	// loadFinished is set once a MSG_LIST reply arrives; until then updateList leaves the empty
	// view alone.
	boolean loadStarted = false;
	boolean loadFinished = false;
	/**
	 * 加载数据
	 */
	public void loadData() {
		loadStarted = true;
		// Keys are cleared on every call, so a refresh, or a load-more on an empty list, sends
		// none.
		topId = "";
		orderId = "";
		time = "";
		if (isRefresh) {
			pageNum = 1;
		} else if (isLoadMore) {
			// Paging keys come from the last row currently in infoList: with orderType 1 its topId
			// and orderId, with orderType 2 its time.
			if (orderType == 1 && infoList.size() > 0) {
				topId = ((InfoListEntity) infoList.get(infoList.size() - 1)).getTopId() + "";
				orderId = ((InfoListEntity) infoList.get(infoList.size() - 1)).getOrderId() + "";
			}

			if (orderType == 2 && infoList.size() > 0) {
				time = ((InfoListEntity) infoList.get(infoList.size() - 1)).getTime();
			}

			// Any load-more sends pageNum 2, however many pages are already shown; only the keys
			// taken from the last row differ between them.
			pageNum = 2;
		}

		// The final false marks a list request; loadBannerList passes true together with bannerId.
		model.loadList(resourceId, orderType, topId, orderId, time, pageNum, false);
	}
	
	/**
	 * 加载数据
	 */
	public void loadBannerList() {		
		// Banner requests always go without paging keys; pageNum is passed as it currently stands.
		topId = "";
		orderId = "";
		time = "";		
		model.loadList(bannerId, orderType, topId, orderId, time, pageNum, true);
	}
	

	/**
	 * 更新banner点点
	 */
	public void updateBannerDots() {
		// Rebuilds the dots from scratch each time. With an empty bannerList the loop never runs,
		// so the modulo below never divides by zero.
		dotsLayout.removeAllViews();
		TextView[] dots = new TextView[bannerList.size()];
		for (int i = 0; i < bannerList.size(); i++) {
			// Without an attached activity no dot is created, leaving the layout empty.
			if (getActivity() != null) {
				TextView dot = new TextView(getActivity());
				//设置小点的大小
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(8, 8);
	            //设置点与点的间距
	            params.setMargins(0, 0, 8, 0);
	            // LayoutParams values are pixels, so each dot is 8 x 8 px with an 8 px gap to its
	            // right.
	            dot.setLayoutParams(params);
				dots[i] = dot;
				// The raw index is reduced by the page count, e.g. bannerIndex 1501 with 3 pages
				// lights dot 1.
				if (i == bannerIndex % bannerList.size()) {
					dots[i].setBackgroundResource(R.drawable.infolist_banner_select);
				} else {
					dots[i].setBackgroundResource(R.drawable.infolist_banner_normal);
				}
				dotsLayout.addView(dots[i]);
			}
		}

	}


	/**
	 * 从bundle获取并记录参数
	 */
	@SuppressLint("ResourceAsColor")
	public void readArguments() {
		// Without a bundle the ids stay empty, orderType stays 1 and title stays null.
		Bundle bundle = getArguments();
		if (bundle != null) {
			resourceId = bundle.getString("resourceid", ""); // 频道id
			title = bundle.getString("title", ""); // 频道名称
			orderType = bundle.getInt("orderType", 1); // 排序类型
			bannerId = bundle.getString("bannerid", ""); // 焦点图id
		}

	}

	/**
	 * 创建fragment view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.infolist, container, false);
		// Sets the back-button look and behaviour that initViews and onClick read.
		if (getActivity() instanceof IndexFrameActivity) {
			inIndexFrame = true;
		} else {
			inIndexFrame = false;
		}

		// 有父Fragment时隐藏标题
		if (getParentFragment() == null) {
			showTitle = true;
		} else {
			showTitle = false;
		}

		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results 33 and 44 are handled alike; in both cases only a 'readok' result updates the
		// row.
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

	
	protected void updateList(ArrayList infoList) {
		// A refresh replaces the reference with the received list, so later appends go into that
		// object; a load-more appends to the current list.
		if (isRefresh) {
			this.infoList = infoList;
		} else if (isLoadMore) {
			this.infoList.addAll(infoList);
		}

		// The empty view shows only when both rows and banner are empty, and only after a MSG_LIST
		// reply has set loadFinished.
		if(loadFinished){
			if (this.infoList.size() > 0 || bannerList.size() > 0) {
				noDataLayout.setVisibility(View.GONE);
			} else {
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}

		// Hands the adapter the current list object, which matters after a refresh has swapped the
		// reference.
		adapter.setItems(this.infoList);
	}
	
	
	public void handleReadResult(Intent data) {
		InfoListEntity entity = (InfoListEntity) data.getSerializableExtra("listEntity");
		// Only an entity marked read is stored back: the model is told its id and the row at
		// clickedPosition is replaced by the returned copy.
		if (entity.isRead()) {
			model.markRead(entity.getInfoId());
			// A tap on positions 0 or 1 leaves clickedPosition negative, so nothing is replaced.
			if(clickedPosition >= 0){
				infoList.remove(clickedPosition);
				infoList.add(clickedPosition, entity);
				adapter.notifyDataSetChanged();
			}
		}
	}

	protected void updateBanner(ArrayList bannerList) {
		// InfoListHandler calls this only with a non-empty list, which the title lookup below
		// depends on.
		this.bannerList = bannerList;
		bannerAdapter = new InfoListPagerAdapter(getActivity(), this.bannerList);
		bannerViewPager.setAdapter(bannerAdapter);
		if (this.bannerList.size() > 1) {
			// The start is a multiple of the page count, e.g. 3 pages start at item 1500, and 1500
			// % 3 = 0 matches the bannerIndex of 0 set below.
			bannerViewPager.setCurrentItem(this.bannerList.size() * 500);// 默认加载500轮
		}
		// Reset after setCurrentItem so the dots and caption start on the first page, whatever
		// position the pager reported.
		bannerIndex = 0;
		bannerText.setText(((InfoListEntity) this.bannerList.get(bannerIndex)).getInfotitle()); // 初始化显示第一条title
		updateBannerDots();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: the arguments give the title for initViews, initViews finds the widgets
		// setupList wires, and setupList creates the model refreshData uses.
		readArguments();
		initViews();
		setupList();
		refreshData();
	}	
	
	@Override
	public void onResume() {
		super.onResume();		
		// Auto-scroll runs only when AppConfig.bannerAutoScroll is set, and it is stopped in both
		// onPause and onStop.
		if(AppConfig.bannerAutoScroll){// 启动滚动			
			bannerViewPager.startAutoScroll();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Drops messages already queued for the handler, so replies still waiting in the queue are
		// not applied after the pause.
		handler.removeCallbacksAndMessages(null);

		if(AppConfig.bannerAutoScroll){// 关闭滚动
			bannerViewPager.stopAutoScroll();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if(AppConfig.bannerAutoScroll){// 关闭滚动
			bannerViewPager.stopAutoScroll();
		}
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
			// The setting button acts only when the host is IndexFrameActivity.
			if (getActivity() instanceof IndexFrameActivity) {
				((IndexFrameActivity) (getActivity())).showRightMenu();
			}
		}

	}

}
