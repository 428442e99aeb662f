/*
 * Shows a list of blog posts with pull-to-refresh and automatic load-more, for the resource id,
 * title and list type passed in the fragment arguments. onActivityCreated wires the views to a
 * BlogModel through a BlogHandler, and loadData then asks for cached rows and the first network
 * batch together. Refresh and load-more gestures set isRefresh or isLoadMore and the page or time
 * cursor before calling the model. BlogHandler reads those flags when the reply arrives, so they
 * must describe the request in flight. Type 1 pages by number; any other type pages by the time
 * and id of the last post shown.
 */
package com.eldero.android.product.components.interaction.blog.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.interaction.blog.activity.BlogDetailActivity;
import com.eldero.android.product.components.interaction.blog.adapter.BlogListAdapter;
import com.eldero.android.product.components.interaction.blog.model.BlogEntity;
import com.eldero.android.product.components.interaction.blog.model.BlogModel;
import com.eldero.lxzw.jmportal.activity.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 微博分页列表
 */
public class BlogHomeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnLoadListener, OnRefreshListener{

    private View rootView;
    
    public Button backButton;
    
    public Button settingButton;
    
    public RelativeLayout topBar;
    
    public TextView titleView;

    LinearLayout noDataView;
    
    SingleLayoutListView listView;
    
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and never
     * reassigned.
     */
    ArrayList blogs = new ArrayList();
    
    /**
     * Latest batch delivered by BlogHandler; refreshList appends it to blogs.
     */
    ArrayList newBlogs = new ArrayList();    
    
    private BlogListAdapter adapter;

    private BlogModel model;    
    
    private Handler handler;
    
    private String title;
    
    private String resourceId = "";
    
    protected boolean showTopBar = true;
    
    protected boolean inIndexFrame = true;

    private int type = 1;// 1:分页列表,2:分时间列表
    
    /**
     * Page number for type 1 requests; load-more raises it before the call, and a failed load-more
     * lowers it again.
     */
    int page = 1;

    // 获取新微博的方式（0:刷新;1:加载更多，根据时间） 如果是第一次请求，loadmode为0
    private int loadMode = 0;
    
    private String lastTime = "";
    
    private String lastWeiboId = "";
    
    boolean isRefresh = true;
    
    boolean isLoadMore = false;
    
    /**
     * Set by the first network reply; until then an empty list does not show the no-data view.
     */
    boolean dataLoaded = false;
    
    @SuppressLint("HandlerLeak")
    private void initViews() {
        // Arguments are read first so that title and resourceId are set before they are used
        // below.
        readArguments();
        // The handler is created before the model because the model keeps it to post every result.
        handler = new BlogHandler(this);
        model = new BlogModel(getActivity(), handler);
        adapter = new BlogListAdapter(getActivity(), blogs);
        listView.setAdapter(adapter);
        titleView.setText(title);
        if (showTopBar) {
            topBar.setVisibility(View.VISIBLE);
        } else {
            topBar.setVisibility(View.GONE);
        }
        if (inIndexFrame) {
            backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
        } else {
            backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
            settingButton.setVisibility(View.GONE);
        }
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }
    
    /**
     * A refresh replaces the list, while a load-more appends to it, e.g. 20 posts shown plus a
     * batch of 10 gives 30.
     */
    final void refreshList() {
        if (isRefresh) {
            blogs.clear();
        }
        blogs.addAll(newBlogs);
        if (dataLoaded) {// 第一次加载完毕
            if (blogs.size() > 0) {
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }
    
    /**
     * 请求分页内容
     */
    private void requestBlogs() {
        model.loadBlogs(resourceId, page);
    }
    
    /**
     * 请求分时间内容
     */
    private void requestBlogsByTime() {
        if (isRefresh) {
            loadMode = 0;
            lastTime = "";
            lastWeiboId = "";
        } else if (isLoadMore) {
            loadMode = 1;
            if (blogs.size() > 0) {
                // The cursor comes from the last post shown: its weibotime divided by 1000 and
                // truncated, e.g. 12345678 becomes "12345". With an empty list, the cursor keeps
                // its earlier values.
                lastTime = String.valueOf(((BlogEntity) blogs.get(blogs.size() - 1)).getWeibotime() / 1000);
                lastWeiboId = ((BlogEntity) blogs.get(blogs.size() - 1)).getWeiboid();
            }
        }
        
        model.loadBlogsByTime(resourceId, loadMode, lastTime, lastWeiboId);
    }
    
    /**
     * 获取参数
     */
    @SuppressLint("ResourceAsColor")
	public void readArguments(){
		// If there are no arguments, the defaults stay: an empty resourceId, a null title and type
		// 1. A missing key gives null for the strings.
		Bundle args = getArguments();
		if(args!=null){
			resourceId = args.getString("resourceid");
			title = args.getString("title");
			type = args.getInt("type", 1);
		}
	}
    
    public void loadData() {
        // isRefresh starts true, so the first cached or network batch replaces the empty list.
        listView.startRefresh();
        page = 1;
        // The local query runs on its own thread and the network request completes asynchronously,
        // so either reply may reach the handler first.
        model.loadLocalBlogs(resourceId);
        if (type == 1) {
            requestBlogs();
        } else {
            requestBlogsByTime();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.microblog_home_fragment, null);
        backButton = (Button) rootView.findViewById(R.id.top_back_btn);
        settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
        topBar = (RelativeLayout) rootView.findViewById(R.id.top_rl);
        titleView = (TextView) rootView.findViewById(R.id.top_title_txt);
        noDataView = (LinearLayout) rootView.findViewById(R.id.microblog_nodata);
        listView = (SingleLayoutListView) rootView.findViewById(R.id.micro_listview);
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(true);
        listView.setDoRefreshOnUIChanged(false);
        // Decides how the back button behaves: onClick casts the activity to IndexFrameActivity
        // only when this is true.
        if (getActivity() instanceof IndexFrameActivity) {
            inIndexFrame = true;
        } else {
            inIndexFrame = false;
        }
        // The top bar shows only when this fragment is not nested in another fragment.
        if (this.getParentFragment() == null) {
            showTopBar = true;
        } else {
            showTopBar = false;
        }
        return rootView;
    }

    @Override
    public void onRefresh() {
        // A request is sent only when the list is scrolled to its first row; otherwise the gesture
        // sends nothing.
        if (listView.getFirstVisiblePosition() == 0) {
            page = 1;
            isRefresh = true;
            isLoadMore = false;
            if (type == 1) {
                requestBlogs();
            } else {
                requestBlogsByTime();
            }
        }
        
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so that requestBlogs asks for the next page;
        // BlogHandler lowers it again if the request fails.
        page++;
        isRefresh = false;
        isLoadMore = true;
        if (type == 1) {
            requestBlogs();
        } else {
            requestBlogsByTime();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views from onCreateView exist by this point. initViews must run before loadData because
        // loadData uses the model and the list view.
        initViews();
        loadData();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.top_back_btn) {
            if (inIndexFrame) {
                ((IndexFrameActivity) getActivity()).showLeftMenu();
            } else {
                this.getActivity().finish();
            }

        } else if (vid == R.id.top_setting_btn) {
            // Outside IndexFrameActivity this button does nothing, and initViews hides it in that
            // case.
            if (getActivity() instanceof IndexFrameActivity) {
                ((IndexFrameActivity) getActivity()).showRightMenu();
            }
        }
    }
    
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), BlogDetailActivity.class);
        // 列表带有下拉刷新的头部，位置减一
        intent.putExtra("microBlogEntity", (Serializable)blogs.get(position-1));
        startActivity(intent);
    }
}
