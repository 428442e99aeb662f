/*
 * Shows a keyword search over resources as a paged list with load-more and no pull-to-refresh.
 * onActivityCreated binds the views and then wires the handler, adapter, loader and listeners, in
 * that order because initView uses the bound views. A search tap runs doSearch through
 * ResourceLoader, whose result message reaches SearchMessageHandler and then refreshList; reaching
 * the list's end raises pageIndex and searches again. isRefreshing and isLoadingMore, set by the
 * two listeners, tell the handler which kind of request a result belongs to.
 */
package com.eldero.android.product.components.base.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.resource.ResourceLoader;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class SearchFragment extends Fragment implements View.OnClickListener {
    protected View rootView;
    public Button backButton;
    public RelativeLayout topLayout;
    public TextView titleText;
    public SingleLayoutListView listView;
    /**
     * Rows shown so far; newDataList holds only the latest page delivered by the handler.
     */
    protected ArrayList dataList = new ArrayList();
    protected ArrayList newDataList = new ArrayList();
    protected boolean isRefreshing = true;
    protected boolean isLoadingMore = false;
    /**
     * One-based page number; SearchMessageHandler steps it back after a failed load-more, so a
     * retry asks for the same page.
     */
    protected int pageIndex = 1;
    /**
     * 1 opens the left menu on back, 2 finishes the activity, and other values make the back
     * button do nothing.
     */
    protected int backType = 1;
    /**
     * Index into dataList of the last tapped row, set by SearchItemClickListener.
     */
    protected int selectedIndex;
    protected EditText keywordEdit;
    protected TextView searchText;
    LinearLayout progressLayout;
    LinearLayout noDataLayout;
    protected InfoListAdapter adapter;
    public Handler handler;
    protected ResourceLoader loader;
    private String resourceId = "";

    String keyword = "";

    public View.OnClickListener searchClickListener = new SearchClickListener(this);
    protected AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_infolist, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
        initView();
    }

    private void bindViews() {
        backButton = (Button) rootView.findViewById(R.id.top_back_btn);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.top_rl);
        titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
        listView = (SingleLayoutListView) rootView.findViewById(R.id.list);
        keywordEdit = ((EditText) rootView.findViewById(R.id.search_keyword_edittext));
        searchText = ((TextView) rootView.findViewById(R.id.search_txt));
        progressLayout = (LinearLayout) rootView.findViewById(R.id.proRelLayout);
        noDataLayout = ((LinearLayout) rootView.findViewById(R.id.nodata_layout));
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(false);
        listView.setMoveToFirstItemAfterRefresh(true);
        listView.setDoRefreshOnUIChanged(false);
        backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
    }

    @SuppressLint("HandlerLeak")
    public void initView() {
        handler = new SearchMessageHandler(this);
        adapter = new InfoListAdapter(dataList, getActivity());
        listView.setAdapter(adapter);
        loader = new ResourceLoader(getActivity(), handler);
        // Must run before any search, since doSearch passes the resourceId read here.
        readArguments();
        titleText.setText(R.string.search_title);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnLoadListener(new SearchRefreshListener(this));
        searchText.setOnClickListener(searchClickListener);
        backButton.setOnClickListener(this);
    }

    /**
     * Searches keyword within resourceId for pageIndex; results come back as a message to handler,
     * not as a return value.
     */
    public void doSearch() {
        loader.search(keyword, resourceId, pageIndex);
    }

    protected void refreshList() {
        // A refresh replaces the rows, while a load-more appends to them.
        if (isRefreshing) {
            dataList.clear();
        }

        dataList.addAll(newDataList);
        // A page at least itemsPerPage long keeps load-more on; a shorter page, including an empty
        // one, switches it off.
        if (newDataList != null && newDataList.size() >= AppConfig.itemsPerPage) {
            listView.setCanLoadMore(true);
            listView.setAutoLoadMore(true);
        } else {
            listView.setCanLoadMore(false);
            listView.setAutoLoadMore(false);
        }

        adapter.notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    public void readArguments() {
        // Arguments must be set before the fragment attaches, or the getInt call fails on null.
        Bundle args = getArguments();
        backType = args.getInt("backType", 1);
        resourceId = args.getString("resourceid", "");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_back_btn) {
            new ClickUtils().hideKeyboard(getActivity());
            // With backType 1 the cast requires the host activity to be an IndexFrameActivity.
            if (backType == 1) {
                ((IndexFrameActivity) getActivity()).showLeftMenu();
            } else if (backType == 2) {
                getActivity().finish();
            }
        }
    }

}
