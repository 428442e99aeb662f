/*
 * Shows the saved favorites in a pull-to-refresh list that pages through the local database.
 * initData wires FavoriteHandler, the adapter over favorites and FavoriteDao, then asks for page
 * 1. Before each query, the refresh and load-more listeners and refreshData set page and the
 * refreshing/loadingMore flags. The DAO's loader thread then posts the page back through the
 * handler, which calls updateList. These flags, page and the lists are package-visible fields
 * shared with the helper classes, and returning from a detail screen can drop the opened row.
 */
package com.eldero.android.product.components.base.favorite.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.favorite.db.FavoriteDao;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

/**
 * 功能：我的收藏列表（使用xUtils）
 */
@ContentView(R.layout.infolist)
public class FavoriteListActivity extends BaseActivity {

	@ViewInject(R.id.top_title_txt)
	public TextView titleView;
	@ViewInject(R.id.top_back_btn)
	public Button backButton;
	@ViewInject(R.id.list)
	public SingleLayoutListView listView;// 上下拉刷新控件
	@ViewInject(R.id.collection_nodata_layout)
	private LinearLayout noDataLayout;// 无数据提示布局

	protected ArrayList favorites = new ArrayList();// 收藏的集合
	/**
	 * Last page delivered by FavoriteHandler; updateList merges it into favorites.
	 */
	protected ArrayList loadedItems = new ArrayList();
	/**
	 * Set before each query: true makes updateList clear favorites first, so a refresh replaces
	 * the list instead of appending to it.
	 */
	protected boolean refreshing = true;
	/**
	 * True only while a load-more page is pending; FavoriteHandler uses it to step page back when
	 * that load fails.
	 */
	protected boolean loadingMore = false;
	/**
	 * Page number starting at 1, passed to FavoriteDao.loadFavorites and turned by FavoriteLoader
	 * into an offset of (page - 1) times AppConfig.itemsPerPage.
	 */
	protected int page = 1;
	/**
	 * Index into favorites of the row last opened by ItemClickListener, which onActivityResult
	 * removes if it is no longer collected.
	 */
	protected int selectedIndex;
	protected FavoriteDao dao;
	public Handler handler;
	protected InfoListAdapter adapter;

	@Override
	public void initViews() {
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);
		titleView.setText(R.string.favorite_title);
		backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		super.initViews();
	}

	@OnClick(R.id.top_back_btn)
	public void backClick(View view) {
		onBackPressed();
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void initData() {
		// 初始化Handler消息处理
		handler = new FavoriteHandler(this);
		adapter = new InfoListAdapter(favorites, this);
		listView.setAdapter(adapter);
		// FavoriteDao keeps this handler for its loader threads, so the handler is created first;
		// the adapter is attached above so the first updateList has something to notify.
		dao = new FavoriteDao(this, handler);
		// 从数据库加载收藏数据
		refreshData();
		// 设置刷新以及加载更多
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnLoadListener(new LoadMoreListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		super.initData();
	}

	/**
	 * Starts an asynchronous query in replace mode at page 1; the visible list changes only when
	 * FavoriteHandler later calls updateList.
	 */
	public void refreshData() {
		refreshing = true;
		loadingMore = false;
		page = 1;
		dao.loadFavorites(page);// 从数据库获取数据
	}

	protected void updateList() {
		if (refreshing) {
			favorites.clear();
		}
		favorites.addAll(loadedItems);
		// A page shorter than AppConfig.itemsPerPage is taken as the last one. With 10 per page, a
		// result of 7 turns load-more off. A full 10 keeps it on, and if nothing remains, the next
		// page arrives empty and turns it off.
		if (loadedItems == null || loadedItems.size() < AppConfig.itemsPerPage) {
			listView.setCanLoadMore(false);
			listView.setAutoLoadMore(false);
		} else {
			listView.setCanLoadMore(true);
			listView.setAutoLoadMore(true);
		}
		if (favorites.size() > 0) {
			noDataLayout.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result codes 33 and 44 that carry result "readok" are handled; the row at
		// selectedIndex is removed locally, with no database reload, when the returned entity
		// reports it is no longer collected.
		if (resultCode == 33 || resultCode == 44) {
			if (data != null) {
				String result = data.getStringExtra("result");
				if ("readok".equals(result)) {
					InfoListEntity entity = (InfoListEntity) data
							.getSerializableExtra("listEntity");
					if (!entity.isCollection()) {
						favorites.remove(selectedIndex);
					}
					if (favorites.size() > 0) {
						noDataLayout.setVisibility(View.GONE);
					} else {
						noDataLayout.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

}
