/*
 * Shows a drill-down list of sub-columns for the category id passed in the arguments. It reads the
 * columns from local storage through ColumnModel and asks the model to fetch fresh ones. Call
 * order matters: onCreateView picks the bar and back-button mode, then onActivityCreated reads the
 * arguments, binds the views and starts loading. The listeners and ColumnMultiHandler work
 * directly on shared state. idStack holds category ids from the root down to the current level,
 * and navStack holds the list shown at each level. Going down pushes onto both stacks, and going
 * back pops both.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.components.base.column.adapter.ColumnMultiAdapter;
import com.eldero.android.product.components.base.column.model.ColumnModel;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class CategoryFragment extends Fragment
{

	public RelativeLayout topBar;
	ListView listView;
	ProgressBar progressBar;
	LinearLayout noDataLayout;
	Button backButton;
	private Button settingButton;
	private TextView titleText;
	private View rootView;

	private Handler handler;
	ColumnMultiAdapter listAdapter;
	ColumnModel model;

	/**
	 * The list last read from local storage. The handler checks its size to decide between the
	 * empty and filled display.
	 */
	ArrayList entities = new ArrayList();
	/**
	 * Category ids per level, starting with the root id. Element 0 is passed to loadLocalColumns
	 * at every level, so it must stay the root.
	 */
	ArrayList idStack = new ArrayList();
	/**
	 * One list per level, kept parallel to idStack. It is created in initViews, so initViews must
	 * run before loadData adds to it.
	 */
	public ArrayList navStack;
	String categoryId;
	private String title;
	protected boolean isRootLevel = true;
	protected boolean showBack = true;

	private void initViews()
	{
		topBar = (RelativeLayout) rootView.findViewById(R.id.top_rl);
		backButton = (Button) rootView.findViewById(R.id.top_back_btn);
		settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		progressBar = (ProgressBar) rootView.findViewById(R.id.classify_progressbar);
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.classify_nodata);
		listView = (ListView) rootView.findViewById(R.id.classify_mult_list);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		navStack = new ArrayList();// 用于保存导航目录层次以返回上一组数据
		if (isRootLevel)
		{
			topBar.setVisibility(View.VISIBLE);
		}
		else
		{
			topBar.setVisibility(View.GONE);
		}
		// Under IndexFrameActivity, back opens the left menu and the settings button is shown.
		// Elsewhere the arrow style is used and back closes the activity.
		if (showBack)
		{
			backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
			settingButton.setVisibility(View.VISIBLE);
		}
		else
		{
			backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		}
		titleText.setText(title);
	}

	@SuppressLint("HandlerLeak")
	private void initData()
	{
		handler = new ColumnMultiHandler(this);

		// The root id goes in first so later lookups can use idStack.get(0).
		idStack.add(categoryId);
		model = new ColumnModel(getActivity(), handler);
		// loadData needs the model, so it must come after the model is created. Listeners are
		// attached only after the first list is bound.
		loadData();

		initListeners();
	}

	private void loadData()
	{
		progressBar.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);
		// Cached columns are read first, so a list can show before the network answers. The
		// progress bar stays visible only if the cache is empty.
		fetchEntities();
		if (entities.size() > 0)
		{
			progressBar.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
		}
		navStack.add(entities);// 将刚获取的数据一并存起来
		// The answer comes back through the ColumnMultiHandler given to the model. On
		// ColumnModel.requestCode, that handler calls refreshList.
		model.fetchSubColumns(categoryId);
	}

	// 刷新列表
	final void refreshList()
	{
		// Reads the local store again for the current categoryId and binds a new adapter.
		fetchEntities();
		if (entities.size() > 0)
		{
			noDataLayout.setVisibility(View.GONE);
		}
		else
		{
			noDataLayout.setVisibility(View.VISIBLE);
		}
		// The list just read belongs to the current categoryId, so it replaces the top entry
		// instead of being pushed. This keeps navStack the same length as idStack.
		navStack.remove(navStack.size() - 1);
		navStack.add(entities);
	}

	// 获取数据列表
	private void fetchEntities()
	{
		// The lookup pairs the root id with the current category id.
		entities = model.loadLocalColumns((String) idStack.get(0), categoryId);
		listAdapter = new ColumnMultiAdapter(getActivity(), entities);
		listView.setAdapter(listAdapter);
	}

	// 监听点击事件
	public void initListeners()
	{
		listView.setOnItemClickListener(new ColumnMultiItemClickListener(this));
		backButton.setOnClickListener(new ColumnMultiBackListener(this));
		settingButton.setOnClickListener(new ColumnMultiSettingListener(this));
	}

	public void readArguments()
	{
		Bundle args = getArguments();
		// The arguments bundle must carry "cateId" and "title". If getArguments returns null, this
		// line throws a NullPointerException.
		categoryId = args.getString("cateId");
		title = args.getString("title");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.column_multi_fragment, container, false);
		if (getActivity() instanceof IndexFrameActivity)
		{
			showBack = true;
		}
		else
		{
			showBack = false;
		}
		// When getParentFragment() is not null, the top bar is hidden in initViews.
		if (getParentFragment() == null)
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
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		readArguments();
		initViews();
		initData();
	}

}
