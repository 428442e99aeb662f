/*
 * Lists the opinions submitted for one solicitation in pages of 10, with pull-to-refresh and
 * automatic load-more. Refresh and load-more both go through loadIdeas, which sends a cursor to
 * SolicitationPresenter.requestOpinionList. The handler given to the presenter is
 * SuggestionListHandler, which stores REQUEST_OPINIONS rows in newIdeas and calls showIdeas. The
 * ideas list is handed to the adapter once in initData and only changed in place afterward, so
 * notifyDataSetChanged is enough to redraw it. onRefresh and onLoadMore always set isRefresh and
 * isLoadMore as a pair.
 */
package com.eldero.android.product.components.interaction.suggestion.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.interaction.suggestion.adapter.SuggestionListAdapter;
import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationItem;
import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationPresenter;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 *意见列表界面
 *
 */
@SuppressLint("HandlerLeak")
public class SuggestionListActivity extends BaseActivity implements View.OnClickListener, OnLoadListener, OnRefreshListener {

    /**
     * Package-private so SuggestionListHandler can end the refresh and load-more indicators.
     */
    SingleLayoutListView listView;
    /**
     * Rows of the latest reply, written by SuggestionListHandler just before showIdeas adds them.
     */
    ArrayList newIdeas = new ArrayList();
    private SuggestionListAdapter adapter;
    private SolicitationPresenter model;
    private Button backButton;
    public Button settingButton;
    private TextView titleView;
    private String solicitationId;
    private Handler handler;
    /**
     * This is the list the adapter holds; assigning a new list to this field would leave the
     * adapter drawing the old one.
     */
    private ArrayList ideas = new ArrayList();
    /**
     * Starts true so the first loadIdeas call from initData sends loadType 1.
     */
    private boolean isRefresh = true;
    private boolean isLoadMore = false;
    /**
     * Chooses which cursor fields a load-more sends: orderType 1 sends the last item's top id and order
     * id, and orderType 2 sends its time.
     */
    private int orderType = 1;
    private String lastTopId = "";
    private String lastOrderId = "";
    private String lastTime = "";
    private String searchKey = "";
    private int loadType = 1; //加载列表类型
    /**
     * Number of rows asked for in each request.
     */
    private int pageSize = 10;

    protected void initViews(){
        listView = (SingleLayoutListView) findViewById(R.id.idealevy_listview);
        backButton = (Button) findViewById(R.id.top_back_btn);
        settingButton = (Button) findViewById(R.id.top_setting_btn);
        titleView = (TextView) findViewById(R.id.top_title_txt);
        backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
        settingButton.setVisibility(View.GONE);
        titleView.setText("意见列表");
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(false);
        listView.setDoRefreshOnUIChanged(false);
        // Pull and scroll loads come back through onRefresh and onLoadMore below.
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        backButton.setOnClickListener(this);
    }

    protected void initData() {
        solicitationId = getIntent().getStringExtra("solicitationId"); //获取意见征集id
        handler = new SuggestionListHandler(this);
        adapter = new SuggestionListAdapter(this,ideas);
        listView.setAdapter(adapter);
        model=new SolicitationPresenter(this,handler);
        // The adapter is attached before the first request, so showIdeas always has an adapter to
        // notify.
        loadIdeas();
    }

    /**
     * Cursor fields are cleared on every call. A refresh sends loadType 1 with empty cursors. A
     * load-more sends loadType 2 with cursors read from the last shown item; an empty list sends
     * empty cursors.
     */
    private void loadIdeas(){
        lastTopId="";
        lastOrderId="";
        lastTime="";
        if(isRefresh){
            loadType=1;
        }else if(isLoadMore){
            if(orderType==1&&ideas.size()>0){
                lastTopId= ((SolicitationItem) ideas.get(ideas.size()-1)).getTopId();
                lastOrderId=((SolicitationItem) ideas.get(ideas.size()-1)).getOrderId();
            }
            if(orderType==2&&ideas.size()>0){
                lastTime=((SolicitationItem) ideas.get(ideas.size()-1)).getTime();
            }
            loadType=2;
        }
        // searchKey is always sent empty. For example, with 10 items shown and orderType 1, a
        // load-more sends loadType 2 with the tenth item's topId and orderId and an empty time.
        model.requestOpinionList(solicitationId,orderType,lastTopId,lastOrderId,lastTime,searchKey,loadType,pageSize);
    }

    /**
     * Example: with 10 rows shown, a load-more reply of 10 gives 20 rows, while a refresh reply of
     * 10 gives 10. The method is package-private so the handler can call it.
     */
    final void showIdeas(){
        if(isRefresh){
            ideas.clear();
        }
        ideas.addAll(newIdeas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        isLoadMore = false;
        loadIdeas();
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        isRefresh = false;
        loadIdeas();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back_btn) {
            finish();
            overridePendingTransition(0, R.anim.activity_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestion_list);
        initViews();
        initData();
    }
}
