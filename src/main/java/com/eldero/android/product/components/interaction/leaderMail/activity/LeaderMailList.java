/*
 * Paged list of mail items for the logged-in user. onCreate finds the views and hides the list
 * behind a loading layout. It reads loginId from the "user" preferences and the password from the
 * "logpwd" extra. It then attaches the listeners and starts the first fetchList with page 1 and an
 * empty keyword. Replies go to LeaderMailListHandler. showList appends fetchedList to listItems,
 * so fetchedList must be set and non-null before each call. A search page that returns result code
 * 35 restarts the list from page 1 with its keyword.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.interaction.leaderMail.adapter.LeaderMailListAdapter;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 领导信箱列表有关
 */
public class LeaderMailList extends BaseActivity {
    private Button backButton;
    private Button searchButton;

    SingleLayoutListView listView;
    private Handler handler;
    ArrayList fetchedList;
    private LeaderMailListAdapter adapter;

    private String loginId;
    private String loginPwd;

    int pageTotal;
    private String keyword = "";
    LeaderMailModel model;

    RelativeLayout loadingLayout;
    ProgressBar progressBar;

    /**
     * Accumulates every fetched page. The adapter wraps this same list, so after an append a
     * notify is enough.
     */
    ArrayList listItems = new ArrayList();
    int pageNum = 1;

    /**
     * Reused for every fetch; only the keys put again are changed, so logid and pwd carry over
     * from the first load.
     */
    Bundle requestParams = new Bundle();

    // 监听器
    private AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);

    /**
     * 获取ListView中的Item数据，并进行适配
     */
    final void showList(int page) {

        listItems.addAll(fetchedList);

        // The empty check is on the running total, so it fires only when no page has added
        // anything.
        if (listItems.size() == 0) {
            Toast.makeText(LeaderMailList.this, "办件列表为空！", Toast.LENGTH_SHORT)
                    .show();
        }

        // Up to 10 items, a fresh adapter is built and set; above 10, the existing adapter is only
        // notified. For example, a first page of 10 gives size 10 and a new adapter; a second page
        // of 10 gives 20 and only a notify.
        if (listItems.size() > 10) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new LeaderMailListAdapter(this, listItems);
            listView.setAdapter(adapter);
        }
    }

    /**
     * 获取界面控件
     */
    protected void initViews() {
        backButton = (Button) findViewById(R.id.back);
        searchButton = (Button) findViewById(R.id.search);

        listView = (SingleLayoutListView) findViewById(R.id.leadermailbox_infolist);
        loadingLayout = (RelativeLayout) findViewById(R.id.content_proRelLayout);
        progressBar = (ProgressBar) findViewById(R.id.content_progressbarloading);
        listView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // Only load-more is enabled; LeaderMailListLoadMoreListener handles the next page, and
        // pull-to-refresh is off.
        listView.setCanLoadMore(true);
        // 支持自动加载更多
        listView.setAutoLoadMore(true);
        // 不支持下啦刷新
        listView.setCanRefresh(false);
        // 设置下拉刷新完成之后将第一条设置为当前选中条目
        listView.setMoveToFirstItemAfterRefresh(false);
        // 设置是否在UI改变时进行下拉刷新
        listView.setDoRefreshOnUIChanged(false);
    }

    /**
     * 加载数据
     */
    @SuppressLint("HandlerLeak")
    protected void initData() {

        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        Intent intent = this.getIntent();
        // Falls back to an empty string when no loginId is stored.
        loginId = preferences.getString("loginId", "");
        loginPwd = intent.getStringExtra("logpwd");

        handler = new LeaderMailListHandler(this);
    }

    /**
     * 设置监听器
     */
    private void setListenersAndLoad() {
        backButton.setOnClickListener(new LeaderMailListBackListener(this));
        searchButton.setOnClickListener(new LeaderMailListSearchListener(this));

        listView.setOnItemClickListener(itemClickListener);
        listView.setOnLoadListener(new LeaderMailListLoadMoreListener(this));

        model = new LeaderMailModel(this, handler);

        requestParams.putInt("pagenum", pageNum);
        requestParams.putString("logid", loginId);
        requestParams.putString("pwd", loginPwd);
        requestParams.putString("keyword", keyword);
        model.fetchList(requestParams);
    }

    // 搜索页面返回后按关键字重新加载列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 35 triggers a reload, and then data must be non-null.
        if (resultCode == 35) {
            listView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            keyword = data.getStringExtra("keyword");
            // Clearing listItems and resetting to page 1 makes the new search start from an empty
            // list, so earlier results are not mixed in.
            listItems.clear();
            pageNum = 1;
            requestParams.putInt("pagenum", pageNum);

            requestParams.putString("keyword", keyword);
            model.fetchList(requestParams);
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.leadermail_list);

        initViews();
        initData();
        setListenersAndLoad();

    }
}
