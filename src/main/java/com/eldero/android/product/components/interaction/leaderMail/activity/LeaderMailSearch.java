/*
 * Runs a keyword search over leader mails with paged results. Listeners set the search state
 * (keyword, pageNum and the isNewSearch/isLoadingMore flags) and call requestSearch. The model's
 * reply reaches LeaderMailSearchHandler, which calls showResults to replace or extend the list the
 * adapter draws. bindViews must run before initViews, because initViews wires listeners onto the
 * views that bindViews finds.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.interaction.leaderMail.adapter.LeaderMailListAdapter;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 搜索页面
 */
public class LeaderMailSearch extends BaseActivity
{
	/**
	 * Shared by reference with the adapter, so clearing it or adding to it shows after
	 * notifyDataSetChanged.
	 */
	ArrayList results = new ArrayList();
	SingleLayoutListView resultList;
	LeaderMailListAdapter adapter;
	private Button backButton;
	private TextView searchButton;
	EditText searchInput;
	LinearLayout progressLayout;
	private Handler messageHandler;
	private LeaderMailModel mailModel;
	/**
	 * logId and password stay empty here and are sent with every request as they are.
	 */
	private String logId = "";
	private String password = "";
	/**
	 * A page counter starting at 1. Load-more raises it, and a failed load-more lowers it back.
	 */
	int pageNum = 1;
	/**
	 * Together with isLoadingMore, tells the handler whether a reply starts a new result set or
	 * extends the current one.
	 */
	protected boolean isNewSearch = true;
	protected boolean isLoadingMore = false;
	String keyword;
	private AdapterView.OnItemClickListener itemClickListener = new LeaderMailSearchItemClickListener(this);

	private void bindViews()
	{
		backButton = (Button) findViewById(R.id.back);
		searchButton = (TextView) findViewById(R.id.chaxun);
		searchInput = (EditText) findViewById(R.id.et_searchcontent);
		progressLayout = (LinearLayout) findViewById(R.id.proRelLayout);
		resultList = (SingleLayoutListView) findViewById(R.id.leadermailbox_list);

		resultList.setCanLoadMore(true);
		resultList.setAutoLoadMore(true);
		resultList.setCanRefresh(false);
		resultList.setMoveToFirstItemAfterRefresh(false);
		resultList.setDoRefreshOnUIChanged(false);
	}

	@SuppressLint("HandlerLeak")
	protected void initViews()
	{
		// The handler is made first because the model takes it as the target for its replies.
		messageHandler = new LeaderMailSearchHandler(this);
		mailModel = new LeaderMailModel(this, messageHandler);
		adapter = new LeaderMailListAdapter(this, results);
		resultList.setAdapter(adapter);
		backButton.setOnClickListener(new LeaderMailSearchBackListener(this));
		searchButton.setOnClickListener(new LeaderMailSearchQueryListener(this));
		resultList.setOnLoadListener(new LeaderMailSearchLoadMoreListener(this));
		resultList.setOnItemClickListener(itemClickListener);

	}

	final void requestSearch()
	{
		// A fresh bundle is built for each request, carrying the current page, the credentials and
		// the keyword.
		Bundle bundle = new Bundle();
		bundle.putInt("pagenum", pageNum);
		bundle.putString("logid", logId);
		bundle.putString("pwd", password);
		bundle.putString("keyword", keyword);
		mailModel.fetchList(bundle);
	}

	protected void showResults(ArrayList page)
	{
		System.out.println("=====showView=====");
		// A new search replaces the list and a load-more appends to it. For example, 10 rows plus
		// a 10-row page gives 20.
		if (isNewSearch)
		{
			results.clear();
		}
		results.addAll(page);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leadermail_search);
		bindViews();
		initViews();
	}

}
