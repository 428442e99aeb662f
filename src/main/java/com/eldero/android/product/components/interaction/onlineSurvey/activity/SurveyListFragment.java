/*
 * Shows the online survey list in a pull-to-refresh list view, first from the local database and
 * then again after each server reply. onCreateView builds the views, and loadSurveys fills page 1
 * from SurveyDataManager.queryList before calling requestSurveys. The pull and load-more callbacks
 * set the isRefresh and isLoadingMore flags and then request again. SurveyListHandler gets the
 * server reply and calls refreshList, which reads a database page back into surveys. Tapping a row
 * opens the voting or result screen, chosen by the item's state and the local vote record.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.interaction.onlineSurvey.adapter.SurveyListAdapter;
import com.eldero.android.product.components.interaction.onlineSurvey.parse.SurveyDataManager;
import com.eldero.android.product.components.interaction.onlineSurvey.parse.SurveyItem;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 网上调查列表
 * 
 */
@SuppressLint("HandlerLeak") 
public class SurveyListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,OnLoadListener,OnRefreshListener {
	// 屏幕上的组件
	SingleLayoutListView listView;
	private TextView titleView;
	private Button backButton;
	private Button settingButton;

	private View rootView;
	
	private View headerView;
	/**
	 * 数据管理对象
	 */
	private SurveyDataManager dataManager;
	private SurveyListAdapter adapter;
	private Handler handler;
	private SharedPreferences preferences;

	private boolean inIndexFrame;

	/**
	 * 列表集合
	 */
	private ArrayList surveys = new ArrayList();
	// 每次重新获取的数据
	ArrayList loadedSurveys = new ArrayList();
	// 是否执行刷新操作
	private boolean isRefresh = true;
	// 是否执行加载更多操作
	private boolean isLoadingMore = false;

	/**
	 * 列表调查的类型
	 */
	private int listType = 1;

	/**
	 * 加载更多时使用的第一个关键字
	 */
	private String lastTopId = "";

	/**
	 * 加载更多时使用的第二个关键字
	 */
	private String lastOrderId = "";

	/**
	 * 加载更多时使用的第三个关键字
	 */
	private String lastTime = "";

	/**
	 * researchkey 配置值
	 */
	private String researchKey = "";

	/**
	 * 查询类型（1为刷新，2为加载更多）
	 */
	private int requestMode = 1;

	/**
	 * 当前栏目数据的当前页面下标
	 */
	private int pageIndex = 1;

	/**
	 * 当前一次请求的数据条数
	 */
	private int pageSize = 10;

	


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.online_survey_list, null);
		// Inside IndexFrameActivity the back button opens the left menu and the setting button
		// stays visible; anywhere else, back finishes the activity and the setting button is
		// hidden.
		if (getActivity() instanceof IndexFrameActivity) {
			inIndexFrame = true;
		} else {
			inIndexFrame = false;
		}
		// 初始化
		initViews();
		// initViews must run first, because initData ends in loadSurveys, which sets the adapter
		// on listView.
		initData();
		return rootView;
	}

	/**
	 * 界面初始化
	 */
	private void initViews() {
		listView = (SingleLayoutListView) rootView.findViewById(R.id.online_listview);
		backButton = (Button) rootView.findViewById(R.id.top_back_btn);
		settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
		titleView = (TextView) rootView.findViewById(R.id.top_title_txt);
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.online_survey_list_headview, null);
		// With this header added, onItemClick ignores position 1 and maps any other tapped
		// position p to surveys index p - 2.
		listView.addHeaderView(headerView);
		
		if (inIndexFrame) {
			backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
		} else {
			backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
			settingButton.setVisibility(View.GONE);
		}
		titleView.setText("网上调查");
		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);

		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		// The handler must exist before SurveyDataManager is built, since the manager keeps it to
		// post every reply.
		handler = new SurveyListHandler(this);
		preferences = getActivity().getSharedPreferences("flags", Activity.MODE_PRIVATE);
		dataManager = new SurveyDataManager(getActivity(), handler);
		loadSurveys();
	}

	/**
	 * 第一次加载投票列表，先加载本地列表中的数据,然后请求网络补充调查列表
	 */
	private void loadSurveys() {
		pageIndex = 1;
		// Shows the cached first page at once; the adapter is built over this list, and
		// refreshList later changes surveys in place instead of reassigning it.
		surveys = dataManager.queryList(listType, pageIndex, pageSize);
		adapter = new SurveyListAdapter(getActivity(), surveys);
		listView.setAdapter(adapter);
		//请求网络数据，包括首次加载和刷新加载数据
		requestSurveys();
	}

	/**
	 * 从服务器获取要显示的调查的数据
	 */
	private void requestSurveys() {
		// Every request resets the three keys to empty, so a refresh sends empty keys and a
		// load-more sends only the keys of its list type. Because isRefresh starts true, the first
		// call from loadSurveys is a refresh with requestMode 1.
		researchKey  = preferences.getString("researchkey", "0");
		lastTopId = "";
		lastOrderId = "";
		lastTime = "";
		if (isRefresh) {
			requestMode = 1;
		} else if (isLoadingMore) {
			//类型1的列表以最后一项的前两个关键字加载更多
			if (listType == 1) {
				// Load more needs at least one item in surveys. The keys are crossed: answerTwo
				// becomes lastTopId and answerOne becomes lastOrderId.
				lastTopId = ((SurveyItem) surveys.get(surveys.size() - 1)).getAnswerTwo();
				lastOrderId = ((SurveyItem) surveys.get(surveys.size() - 1)).getAnswerOne();
			} 
			//类型2的列表以最后一项的第三个关键字加载更多
			if (listType == 2) {
				lastTime = ((SurveyItem) surveys.get(surveys.size() - 1)).getAnswerThree();
			}
			requestMode = 2;
		}
		// requestList receives requestMode, not the pageIndex field, which is never
		// sent here.
		dataManager.requestList(listType, lastTopId, lastOrderId, lastTime, researchKey, requestMode, pageSize);
	}

	/**
	 * 重新获取数据并刷新列表，刷新时先清空原有数据
	 */
	final void refreshList() {
		// On refresh the list is emptied and page 1 is read again. On load-more the page is
		// appended: pageIndex 2 with pageSize 10 reads database rows 11 to 20 and adds them after
		// the first ten.
		if (isRefresh) {
			surveys.clear();
		}
		// loadedSurveys is replaced by this database page, whatever the handler stored in it.
		loadedSurveys = dataManager.queryList(listType, pageIndex, pageSize);
		surveys.addAll(loadedSurveys);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		isLoadingMore = false;
		pageIndex = 1;
		requestSurveys();
	}

	@Override
	public void onLoadMore() {
		isLoadingMore = true;
		isRefresh = false;
		// pageIndex only chooses which database page refreshList appends once the reply arrives.
		pageIndex++;
		requestSurveys();
	}

	@Override
	public void onClick(View v) {
		// The setting button is hidden outside IndexFrameActivity, so its branch expects that
		// activity.
		if (v.getId() == R.id.top_back_btn) {
			if (inIndexFrame) {
				((IndexFrameActivity)getActivity()).showLeftMenu();
			} else {
				getActivity().finish();
			}
		} else if (v.getId() == R.id.top_setting_btn) {
			((IndexFrameActivity)getActivity()).showRightMenu();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 1 is ignored; any other position p opens surveys item p - 2, so tapping
		// position 3 opens the second survey.
		if (position != 1) {
			SurveyItem item = (SurveyItem) surveys.get(position - 2);
			Intent intent = new Intent();
			// State 1 opens the voting page until hasVoted records a vote, and the result page
			// after that; state 2 always opens the result page.
			if ("1".equals(item.getState())) {
				if (dataManager.hasVoted(item.getId())) {
					intent = new Intent(getActivity(), OnlineSurveyResult.class);
					intent.putExtra("surveyid", item.getId());
				} else {
					intent = new Intent(getActivity(), OnlineSurveyDetail.class);
					intent.putExtra("surveyid", item.getId());
				}
			} else if ("2".equals(item.getState())) {
				intent = new Intent(getActivity(), OnlineSurveyResult.class);
				intent.putExtra("surveyid", item.getId());
			}
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.activity_in, 0);
		}
	}

}
