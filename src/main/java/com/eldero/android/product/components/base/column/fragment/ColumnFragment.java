/*
 * Shows a channel's columns as tabs: a ViewPager with one page per ColumnEntity, under a
 * TabPageIndicator. onCreateView inflates the layout with the StyledIndicators theme and picks the
 * button mode. onActivityCreated then reads the arguments, binds the views and builds the pager
 * before ColumnModel loads cached and network columns. ColumnMessageHandler and ColumnPageListener
 * are both given this fragment. refreshTabs copies fetchedEntities into entities, the list
 * ColumnPagerAdapter holds by reference, and refreshes both the pager and the indicator. Activity
 * results with codes 33 or 44 are passed to the current page when that page is an info list.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.platform.widget.viewPagerIndicator.TabPageIndicator;
import com.eldero.android.product.components.base.column.adapter.ColumnPagerAdapter;
import com.eldero.android.product.components.base.column.model.ColumnModel;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.components.base.infoList.fragment.InfoListSimpleFragment;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class ColumnFragment extends Fragment implements OnClickListener
{
	/**
	 * Held by reference by ColumnPagerAdapter, so it is only cleared and refilled in place.
	 */
	ArrayList entities = new ArrayList();
	/**
	 * Staging list that refreshTabs copies into entities.
	 */
	ArrayList fetchedEntities = new ArrayList();
	ViewPager pager;

	private TabPageIndicator indicator;

	ProgressBar progressBar;
	LinearLayout noDataLayout;

	private View rootView;
	Button backButton;
	private Button settingButton;
	private TextView titleText;

	private Handler handler;
	private ColumnPagerAdapter pagerAdapter;
	ColumnModel model;

	String channelId;
	private String title;

	int dragOffsetPixels = 0;
	protected boolean showBack = true;
	/**
	 * Controls the no-data view in refreshTabs: until this is set, an empty list does not show
	 * that view.
	 */
	boolean hasLoaded = false;;

	private void initViews()
	{
		backButton = (Button) rootView.findViewById(R.id.top_back_btn);
		settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		pager = (ViewPager) rootView.findViewById(R.id.pager);
		indicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
		progressBar = (ProgressBar) rootView.findViewById(R.id.classify_progressbar);
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.classify_nodata);
		titleText.setText(title);
		if (showBack)
		{
			backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
			settingButton.setVisibility(View.VISIBLE);
		}
		else
		{
			backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initPager()
	{
		handler = new ColumnMessageHandler(this);
		// Uses the child fragment manager because the pages are nested inside this fragment.
		pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), entities, getActivity());

		// Keeps one page on each side of the current page alive.
		pager.setOffscreenPageLimit(1);
		pager.setAdapter(pagerAdapter);
		// The indicator takes its tab titles from the adapter's getPageTitle.
		indicator.setViewPager(pager);

		model = new ColumnModel(getActivity(), handler);
		loadData();

		// Page changes are listened for through the indicator, which is bound to the pager.
		indicator.setOnPageChangeListener(new ColumnPageListener(this));
		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
	}

	private void loadData()
	{
		progressBar.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);
		// Cached columns are requested first, then the network. Both answers arrive through the
		// handler given to the model.
		model.loadColumnsFromDb(channelId);
		model.fetchColumns(channelId);
	}

	/** 更新列表数据 */
	final void refreshTabs()
	{
		// Refilled in place so the adapter keeps the same list object.
		entities.clear();
		entities.addAll(fetchedEntities);
		if (hasLoaded)
		{
			if (entities.size() > 0)
			{
				noDataLayout.setVisibility(View.GONE);
			}
			else
			{
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
		// Both the adapter and the indicator are notified, so the page count and the tab titles
		// stay in step.
		pagerAdapter.notifyDataSetChanged();
		indicator.notifyDataSetChanged();
	}

	public void readArguments()
	{
		Bundle args = getArguments();
		channelId = args.getString("channelId");
		title = args.getString("title");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators);
		// Cloning the inflater with the themed context applies the StyledIndicators style to this
		// layout only.
		LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
		rootView = localInflater.inflate(R.layout.column_scroll_fragment, container, false);
		if (getActivity() instanceof IndexFrameActivity)
		{
			showBack = true;
		}
		else
		{
			showBack = false;
		}
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only results 33 or 44 that carry result "readok" are forwarded.
		if (resultCode == 33 || resultCode == 44)
		{
			if (data != null && "readok".equals(data.getStringExtra("result")))
			{
				// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
				// this tag finds the fragment on the current tab. Other page types ignore the
				// result.
				Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
				if (fragment instanceof InfoListSimpleFragment)
				{
					((InfoListSimpleFragment) fragment).handleReadResult(data);
				}
				else if (fragment instanceof InfoListFragment)
				{
					((InfoListFragment) fragment).handleReadResult(data);
				}
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		readArguments();
		initViews();
		initPager();
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.top_back_btn)
		{
			// showBack is true only under IndexFrameActivity, so the cast holds. Elsewhere, back
			// closes the host activity.
			if (showBack)
			{
				IndexFrameActivity indexActivity = (IndexFrameActivity) getActivity();
				indexActivity.showLeftMenu();
			}
			else
			{
				getActivity().finish();
			}
		}
		else if (view.getId() == R.id.top_setting_btn)
		{
			// The settings button is made visible only when showBack is true, that is, under
			// IndexFrameActivity.
			IndexFrameActivity indexActivity = (IndexFrameActivity) getActivity();
			indexActivity.showRightMenu();
		}
	}
}
