/*
 * Shows a channel's columns as a pull-to-refresh grid, and tapping a tile opens
 * WrapFragmentActivity with that ColumnEntity. onActivityCreated reads the channel id and title
 * and builds the views. initContent then connects ColumnModel to a ColumnLevelHandler and starts
 * both the database and the network load. The handler stores results in fetchedEntities and calls
 * updateList, which copies them into entities, the list the grid adapter holds by reference.
 * hasLoaded records that a network fetch has finished, so an empty cache alone does not show the
 * no-data view.
 */
package com.eldero.android.product.components.base.column.fragment;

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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.platform.view.MyGridView;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.PushRefreshScrollView;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.column.adapter.ColumnGridAdapter;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.column.model.ColumnModel;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class ChannelFragment extends Fragment implements OnClickListener, OnItemClickListener, OnRefreshListener
{
	/**
	 * Shared with ColumnGridAdapter, so it is only cleared and refilled in place.
	 */
	ArrayList entities = new ArrayList();
	/**
	 * The latest list handed over by ColumnLevelHandler. updateList copies it into entities.
	 */
	ArrayList fetchedEntities = new ArrayList();
	PushRefreshScrollView refreshScroll;
	private MyGridView gridView;
	ProgressBar progressBar;
	LinearLayout noDataLayout;

	private View rootView;
	private Button backButton;
	private Button settingButton;
	private TextView titleText;

	private ColumnGridAdapter gridAdapter;

	private Handler handler;
	ColumnModel model;

	String channelId;
	private String title;
	protected boolean isRootLevel = true;
	/**
	 * Set when the network fetch reports back. Until then, an empty list leaves the no-data view
	 * hidden.
	 */
	boolean hasLoaded = false;

	private void initViews()
	{
		backButton = (Button) rootView.findViewById(R.id.top_back_btn);
		settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		progressBar = (ProgressBar) rootView.findViewById(R.id.classify_progressbar);
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.classify_nodata);
		refreshScroll = (PushRefreshScrollView) rootView.findViewById(R.id.classify_level_scroll);
		// The grid is inflated on its own and placed inside the pull-to-refresh scroll view,
		// rather than coming from the fragment layout.
		gridView = (MyGridView) LayoutInflater.from(getActivity()).inflate(R.layout.column_level_grid, null);
		refreshScroll.addInnerView(gridView);

		titleText.setText(title);
		// Top level inside IndexFrameActivity: back opens the left menu and the settings button is
		// shown. Otherwise back closes the activity.
		if (isRootLevel)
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
	private void initContent()
	{
		handler = new ColumnLevelHandler(this);
		// The adapter is bound to entities before any data arrives. Later updates refill that same
		// list.
		gridAdapter = new ColumnGridAdapter(getActivity(), entities);
		gridView.setAdapter(gridAdapter);

		model = new ColumnModel(getActivity(), handler);
		// loadData needs the model, so it runs after the model is built. The listeners are
		// attached after loading has started.
		loadData();

		refreshScroll.setOnRefreshListener(this);
		gridView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
	}

	private void loadData()
	{
		progressBar.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);
		// Cached columns are requested first, then the network. Both answers come back through
		// ColumnLevelHandler.
		model.loadColumnsFromDb(channelId);
		model.fetchColumns(channelId);
	}

	/** 更新列表数据 */
	final void updateList()
	{
		// The data is copied rather than the field reassigned, so the adapter keeps seeing the
		// same list object.
		entities.clear();
		entities.addAll(fetchedEntities);
		// Before the network answers, an empty cached list is not shown as no data, because the
		// progress bar is still visible at that point.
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
		gridAdapter.notifyDataSetChanged();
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
		rootView = inflater.inflate(R.layout.column_level_fragment, container, false);
		if (getActivity() instanceof IndexFrameActivity)
		{
			isRootLevel = true;
		}
		else
		{
			isRootLevel = false;
		}
		return rootView;
	}

	@Override
	public void onRefresh()
	{
		// Pull-to-refresh repeats only the network request. ColumnLevelHandler ends the refresh
		// animation on every message.
		model.fetchColumns(channelId);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		readArguments();
		initViews();
		initContent();
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.top_back_btn)
		{
			if (isRootLevel)
			{
				// The cast holds because isRootLevel is true only when the host is
				// IndexFrameActivity.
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
			// The host is checked because the listener is attached in every mode, while the button
			// is shown only at top level.
			if (getActivity() instanceof IndexFrameActivity)
			{
				IndexFrameActivity indexActivity = (IndexFrameActivity) getActivity();
				indexActivity.showRightMenu();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The position indexes entities, which matches the grid because the adapter shows that
		// same list.
		ColumnEntity entity = (ColumnEntity) entities.get(position);
		Intent intent = new Intent(getActivity(), WrapFragmentActivity.class);
		intent.putExtra("from", "classify");
		intent.putExtra("classifyEntity", entity);
		startActivity(intent);
	}
}
