/*
 * Shows the public report list in a pull-to-refresh list view, with entry points to sending a
 * report and to the user's own reports. onActivityCreated first settles the layout flags from the
 * parent fragment and host activity, then builds views before listeners, because initListeners
 * uses listView and the buttons. ReportListHandler answers ReportController's requests by calling
 * showList or appendList, depending on the refreshing and loadingMore flags that the listeners
 * raise before each request. The static maxId and needReload are shared by all instances, and
 * SendHandler raises needReload after a successful send so the next onResume reloads from the
 * first page.
 */
package com.eldero.android.product.components.interaction.report.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.android.product.components.interaction.report.adapter.ReportListAdapter;
import com.eldero.android.product.components.interaction.report.feedback.ReportController;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class ReportListFragment extends Fragment {

	private TextView titleText;
	private TextView messageText;
	private Button backButton;
	private Button settingButton;
	/**
	 * Package-private, like the flags and lists below, so the handler and listeners in this
	 * package can reach it directly.
	 */
	SingleLayoutListView listView;
	private ReportListAdapter adapter;
	ReportController reportLoader;
	/**
	 * True while a first-page load is pending; ReportListHandler then replaces reportList instead
	 * of appending to it.
	 */
	boolean refreshing;
	/**
	 * True while a next-page load is pending; ReportListHandler then appends moreList instead of
	 * replacing the list.
	 */
	boolean loadingMore;
	private RelativeLayout oldTaskLayout;
	private RelativeLayout wantTaskLayout;
	private RelativeLayout topLayout;
	UserModel userManager;

	private View rootView;
	private Handler handler;
	private boolean showTopBar = true;
	/**
	 * Paging start sent with each request: 0 for the first page, otherwise the id of the last
	 * loaded item, as set by the load-more listener.
	 */
	public static int maxId = 0;
	/**
	 * Adapter data. A refresh assigns a new list object, which is why showList builds a fresh
	 * adapter instead of notifying the old one.
	 */
	ArrayList reportList = new ArrayList();
	/**
	 * Holds the latest extra page until appendList merges it into reportList.
	 */
	ArrayList moreList = new ArrayList();
	/**
	 * Categories delivered as message 123 and forwarded to the send screen; it stays the empty
	 * list until that message arrives.
	 */
	ArrayList sortList = new ArrayList();
	public static boolean hasLoaded = false;
	/**
	 * One-shot request for a reload on the next onResume; onResume clears it before sending the
	 * request.
	 */
	public static boolean needReload = false;

	/**
	 * Chooses the back-button style and whether the setting button can show at all.
	 */
	private boolean inIndexFrame = true;

	private void initViews() {
		messageText = (TextView) rootView
				.findViewById(R.id.mesg);
		listView = (SingleLayoutListView) rootView
				.findViewById(R.id.revelation_infolist);
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(true);
		listView.setDoRefreshOnUIChanged(false);
		listView.setCacheColorHint(0);
		topLayout = (RelativeLayout) rootView
				.findViewById(R.id.revelation_top_rl);
		backButton = (Button) topLayout
				.findViewById(R.id.top_back_btn);
		settingButton = (Button) topLayout
				.findViewById(R.id.top_setting_btn);
		titleText = (TextView) topLayout
				.findViewById(R.id.top_title_txt);
		wantTaskLayout = (RelativeLayout) rootView
				.findViewById(R.id.wantask);
		oldTaskLayout = (RelativeLayout) rootView
				.findViewById(R.id.oldask);
		messageText.setVisibility(View.GONE);
		// Outside IndexFrameActivity the setting button is always hidden, since it only opens that
		// activity's right menu.
		if (inIndexFrame) {
			backButton
					.setBackgroundResource(R.drawable.top_backbtn_selector);
			// Inside IndexFrameActivity, the setting button is hidden only when
			// AppConfig.menuMode is 1.
			if (AppConfig.menuMode == 1) {
				settingButton.setVisibility(View.GONE);
			} else {
				settingButton.setVisibility(View.VISIBLE);
			}
		} else {
			backButton
					.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
			settingButton.setVisibility(View.GONE);
		}
		if (showTopBar) {
			topLayout.setVisibility(View.VISIBLE);
		} else {
			topLayout.setVisibility(View.GONE);
		}
		// The fragment needs arguments set before it is attached; a null bundle makes getString
		// throw here.
		Bundle bundle = getArguments();
		String titles = bundle.getString("title");
		titleText.setText(titles);
		userManager = new UserModel(getActivity(),
				null);
	}

	@SuppressLint("HandlerLeak")
	private void initListeners() {
		// The handler is built first because ReportController is given it to post its results.
		handler = new ReportListHandler(this);
		reportLoader = new ReportController(
				getActivity(), handler);
		// Categories are requested (answered as what 123) and then the first page; each reply is
		// dispatched by its what code.
		reportLoader.loadClasses();
		loadFirstPage();
		listView.setOnItemClickListener(new ReportListItemClickListener(
				this));
		listView.setOnRefreshListener(new ReportListRefreshListener(this));
		listView.setOnLoadListener(new ReportListLoadMoreListener(this));
		backButton.setOnClickListener(new ReportListCallbackClickListener(this));
		settingButton.setOnClickListener(new ReportListSettingClickListener(this));
		wantTaskLayout.setOnClickListener(new ReportListSendClickListener(this));
		oldTaskLayout.setOnClickListener(new ReportListMyReportClickListener(this));
	}

	/**
	 * Resets paging to the first page and requests 10 reports with an empty third argument.
	 */
	private void loadFirstPage() {
		maxId = 0;
		reportLoader.loadReports("10", maxId, "");
		// refreshing is raised after loadReports returns, which only works while the reply reaches
		// ReportListHandler after this method ends.
		refreshing = true;
	}

	final void showList() {
		// A new adapter on each call lets the list view pick up a reassigned reportList.
		adapter = new ReportListAdapter(getActivity(), reportList);
		listView.setAdapter(adapter);
	}

	final void appendList() {
		// Needs the adapter from an earlier showList. A page of 10 adds 10 rows, while an empty
		// page only shows the no-more toast.
		if (moreList.size() > 0) {
			reportList.addAll(moreList);
			adapter.notifyDataSetChanged();
		} else if (moreList.size() == 0) {
			ToastHelper.getInstance().showToast("没有更多项了",
					getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.report_list, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// the top bar is hidden when nested in another fragment
		if (getParentFragment() != null) {
			showTopBar = false;
		} else {
			showTopBar = true;
		}
		if (getActivity() instanceof IndexFrameActivity) {
			inIndexFrame = true;
		} else {
			inIndexFrame = false;
		}
		initViews();
		initListeners();
	}

	@Override
	public void onResume() {
		// reportLoader exists here because onActivityCreated runs before onResume; the flag is
		// cleared first so one raise triggers exactly one reload.
		if (ReportListFragment.needReload) {
			ReportListFragment.maxId = 0;
			ReportListFragment.needReload = false;
			// The reload goes through the refresh branch of the handler, so the whole list is
			// replaced and starts again from maxId 0.
			refreshing = true;
			reportLoader
			.loadReports("10",
					ReportListFragment.maxId, "");
		}
		super.onResume();
	}

}
