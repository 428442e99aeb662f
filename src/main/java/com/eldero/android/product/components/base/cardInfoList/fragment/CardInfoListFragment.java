/*
 * Shows a module's cards in a pull-to-refresh list and drives the loading through CardInfoModel.
 * onCreateView picks the navigation style from the host. onActivityCreated then reads the
 * arguments and views, creates the ResultHandler, and only after that builds the model with it.
 * The cached cards and the network request start together, and each comes back as a message that
 * ResultHandler passes to refreshItems. The listeners in this package switch between refresh and
 * load more through the shared loadMode, page, items and listView fields.
 */
package com.eldero.android.product.components.base.cardInfoList.fragment;

import android.annotation.SuppressLint;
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

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.cardInfoList.adapter.CardInfoAdapter;
import com.eldero.android.product.components.base.cardInfoList.model.CardInfoModel;
import com.eldero.android.product.components.base.cardInfoList.model.CardItem;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 卡片列表数据加载与显示模块
 */
public class CardInfoListFragment extends Fragment {
	/** 本地保存的模块的id */
	protected String resourceId = "";
	/** 是否显示顶部导航条 */
	protected boolean showTopLayout = true;
	/** 导航条按钮样式：true时显示设置按钮，false时返回按钮为箭头样式 */
	protected boolean showBackButton = true;
	/** 模块名称，导航条的标题 */
	protected String title;

	public Button backButton;// 导航条上的返回按钮
	public Button settingButton;// 导航条上的设置按钮
	public RelativeLayout topLayout;// 顶部的导航条
	public TextView titleText;// 导航条上的标题

	/**
	 * Shown only after a network answer, or after a failure that leaves items empty; a cache
	 * result alone never shows it.
	 */
	LinearLayout noDataLayout;// 无数据时显示的view
	SingleLayoutListView listView;// 下拉刷新和加载更多的listview
	/**
	 * Holds CardItem rows. refreshItems replaces this reference on a refresh and appends to it on
	 * load more, and the click and load-more code index into it.
	 */
	ArrayList items = new ArrayList();// listview列表的数据项

	private CardInfoAdapter adapter;// 列表的适配器

	private View rootView;// 当前Fragment的根View

	private CardInfoModel model;// 获取数据和缓存的模块
	/**
	 * Sent to the server as the paging key; page is not part of that request.
	 */
	protected String lastOrderId = "";// 加载更多时，上一次加载的最后一项的序列号

	protected int loadMode = 1;// 加载方式：1.下拉刷新，2.加载更多
	protected int page = 1;// 分页加载时的页号，加载更多时会自增1
	int clickPosition = 0;// 当前点击的列表项

	private Handler handler;
	/**
	 * Set by ResultHandler on a network success; until then refreshItems leaves the no-data view
	 * as it is.
	 */
	boolean hasLoaded = false;

	/**
	 * 初始化UI布局及变量
	 */
	private void initViews() {
		readArguments();// 读取启动参数

		backButton = (Button) rootView.findViewById(R.id.top_back_btn);
		settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
		topLayout = (RelativeLayout) rootView.findViewById(R.id.top_rl);
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		noDataLayout = (LinearLayout) rootView
				.findViewById(R.id.card_list_nodata);
		listView = (SingleLayoutListView) rootView
				.findViewById(R.id.card_list);
		titleText.setText(title);
		if (showTopLayout) {// 顶部导航条的显示和隐藏
			topLayout.setVisibility(View.VISIBLE);
		} else {
			topLayout.setVisibility(View.GONE);
		}
		// 导航条上的返回按钮显示处理
		if (showBackButton) {
			backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
			settingButton.setVisibility(View.VISIBLE);
		} else {
			backButton
					.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		}

		// Load more starts enabled; refreshItems turns it off or on again after each result, based
		// on the size of the batch.
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);
	}

	/**
	 * 设置UI组件的事件
	 */
	private void bindComponents() {
		// The model posts every result to this handler, so initHandler must run before this
		// method.
		model = new CardInfoModel(getActivity(), handler);
		adapter = new CardInfoAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		// Both loads start at once. The cached result (message 123) and the network result each
		// call refreshItems, and with loadMode 1 whichever arrives later replaces the list.
		loadTags();// 加载本地缓存数据
		loadCards();// 请求网络数据

		listView.setOnRefreshListener(refreshListener);// 下拉刷新事件
		listView.setOnLoadListener(loadMoreListener);// 加载更多事件
		listView.setOnItemClickListener(itemClickListener);// 列表项点击事件
		backButton.setOnClickListener(backListener);
		settingButton.setOnClickListener(settingListener);
	}

	/** 读取启动参数 */
	@SuppressLint("NewApi")
	public void readArguments() {
		Bundle args = getArguments();
		if (args != null) {
			resourceId = args.getString("resourceid", "");
			title = args.getString("title", "");
		}
	}

	/** 初始化Handler、处理异步操作的结果 */
	@SuppressLint("HandlerLeak")
	public void initHandler() {
		handler = new ResultHandler(this);
	}

	/** 加载本地缓存的卡片数据 */
	public void loadTags() {
		model.loadTagsAsync(resourceId, page);
	}

	/** 请求卡片列表数据 */
	public void loadCards() {
		noDataLayout.setVisibility(View.GONE);
		// Cleared so that a refresh asks for the first batch.
		lastOrderId = "";
		// 上一条记录的序列
		if (loadMode == 2 && items.size() > 0) {
			// Uses the tag orderid of the last CardItem; for example, a last item whose tag
			// orderid is 7 sends "7".
			CardItem item = (CardItem) items.get(items.size() - 1);
			lastOrderId = item.getTag().getOrderid() + "";
		}
		model.requestCards(resourceId, lastOrderId, loadMode);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.card_infolist, container, false);
		// Runs before initViews, which applies this flag and showTopLayout to the buttons and the
		// bar.
		if (getActivity() instanceof IndexFrameActivity) {
			showBackButton = true;
		} else {
			showBackButton = false;
		}
		// 当存在父Fragment时，隐藏顶部导航条
		if (getParentFragment() == null) {
			showTopLayout = true;
		} else {
			showTopLayout = false;
		}
		return rootView;
	}

	/**
	 *列表显示数据
	 */
	public void refreshItems(ArrayList data) {
		if (loadMode == 1) {
			// A refresh makes the new batch itself the list, while load more appends the batch to
			// the existing list.
			items = data;
		} else if (loadMode == 2) {
			items.addAll(data);
		}

		if (hasLoaded) {
			if (items.size() > 0) {
				noDataLayout.setVisibility(View.GONE);
			} else {
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}

		// Checks the new batch, not the whole list. For example, a batch holding one CardItem
		// turns automatic load more off until a later batch of two or more.
		if (data != null && data.size() >= 2) {
			listView.setCanLoadMore(true);
			listView.setAutoLoadMore(true);
		} else {
			listView.setCanLoadMore(false);
			listView.setAutoLoadMore(false);
		}
		adapter.setItems(items);
	}

	/** 返回按钮的点击事件监听器 */
	public View.OnClickListener backListener = new BackClickListener(this);

	/** 初始化界面、Handler并加载数据 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initHandler();
		bindComponents();
	}

	/** 设置按钮的点击事件监听器 */
	public View.OnClickListener settingListener = new SettingClickListener(this);
	/** 下拉刷新事件监听器 */
	public OnRefreshListener refreshListener = new RefreshListener(this);
	/** 加载更多事件监听器 */
	public OnLoadListener loadMoreListener = new LoadMoreListener(this);

	public AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
}
