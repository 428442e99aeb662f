/*
 * Shows subscription resources grouped by category in two lists: picking a category fills the
 * second list with that category's resources from the subscription manager's local data.
 * initParams reads the login id and initViews wires the listeners. initData builds the manager and
 * adapters, shows the locally held data, then asks for fresh categories and resources.
 * SubscribeListHandler reloads the lists as the results arrive, and the listeners and handler work
 * directly on this activity's package-private fields.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.base.subscribe.adapter.SubscribeClassifyAdapter;
import com.eldero.android.product.components.base.subscribe.adapter.SubscribeInfoAdapter;
import com.eldero.android.product.components.base.subscribe.model.SubscribeClassifyEntity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeManager;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@ContentView(R.layout.subscribe_infolist)
public class SubscribeListActivity extends BaseActivity {

    ///////和UI相关的/////////////////
    @ViewInject(R.id.top_back_btn)
    public Button backButton;

    @ViewInject(R.id.subscribe_classify_listview)
    private ListView classifyListView;
    /**
     * Shared with ClassifyItemClickListener, which notifies it after changing the selected index.
     */
    SubscribeClassifyAdapter classifyAdapter;

    @ViewInject(R.id.subscribe_info_listview)
    private ListView infoListView;
    private SubscribeInfoAdapter infoAdapter;

    @ViewInject(R.id.subscribe_progressbar)
    ProgressBar progressBar;

    @ViewInject(R.id.subscribe_nodata)
    LinearLayout noDataLayout;

    @ViewInject(R.id.subscribe_linear)
    LinearLayout contentLayout;


    @ViewInject(R.id.top_title_txt)
    public TextView titleText;


    ////////////成员变量///////////////////////
    boolean hasLoaded = false;
    /**
     * Set from the "loginid" extra in initParams, which replaces a missing value with an empty
     * string.
     */
    public String loginId = "";
    /**
     * Class id of the selected category, which loadInfos reads. It is set only when a non-empty
     * category list is loaded or a category is tapped.
     */
    String currentClassId = "";
    /**
     * Static, so the selected index is shared by every instance of this screen. loadClassifies
     * resets it to 0.
     */
    public static int currentClassifyIndex = 0;
    /**
     * Holds SubscribeClassifyEntity items. loadClassifies replaces the whole list and hands it to
     * the adapter through setItems.
     */
    ArrayList classifyList = new ArrayList();
    /**
     * SubscribeEntity rows of the selected category, indexed by SubscribeItemClickListener with
     * the tapped position.
     */
    ArrayList infoList= new ArrayList();
    protected SubscribeManager subscribeModel;
    protected Handler messageHandler;

    ////////控制逻辑相关代码/////////////////////////

    /**
     * 装载分类的索引列表
     */
    final void loadClassifies(){

        //取得分类索引列表
        classifyList = subscribeModel.getLocalClassifies();

        // Every reload goes back to the first category.
        currentClassifyIndex = 0;
        classifyAdapter.setItems(classifyList);
        // With categories, the first one is selected and the content is shown. With none, the
        // no-data view appears only once hasLoaded has been set by a server result, so an empty
        // first local read keeps the spinner.
        if(classifyList.size()>0){
            currentClassId = ((SubscribeClassifyEntity)classifyList.get(0)).getClassid();
            progressBar.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }else if(hasLoaded){
            noDataLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 装载索引下的列表内容
     */
    final void loadInfos(){
        //取得当前索引下的列表
        infoList = subscribeModel.getLocalResources(currentClassId);

        // Handing the new list to the adapter redraws the resources for the current category.
        infoAdapter.setItems(infoList);
    }

    ////////////////////////IOC接口实现代码///////////////////////

    @Override
    public void initViews() {
        backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
        titleText.setText(R.string.subscribe_title);

        // Starts with only the spinner visible. loadClassifies or SubscribeListHandler later
        // switch to the content or the no-data view.
        progressBar.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        // The listener fields are built by field initializers at construction, so they exist when
        // they are attached here.
        backButton.setOnClickListener(backClickListener);

        classifyListView.setOnItemClickListener(classifyClickListener);
        infoListView.setOnItemClickListener(infoClickListener);

        super.initViews();
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initData() {
        // The handler is made before the manager, which is given the handler to report its
        // results.
        messageHandler = new SubscribeListHandler(SubscribeListActivity.this);
        subscribeModel = new SubscribeManager(this,messageHandler);
        // The adapters start on the current list objects. Later reloads swap in new lists through
        // setItems.
        classifyAdapter = new SubscribeClassifyAdapter(this,classifyList);
        classifyListView.setAdapter(classifyAdapter);
        infoAdapter = new SubscribeInfoAdapter(this, infoList,loginId);
        infoListView.setAdapter(infoAdapter);

        // Local data is shown first, then refreshData asks the server. Its answers come back
        // through SubscribeListHandler.
        loadClassifies();
        loadInfos();
        refreshData();
        super.initData();
    }

    /**
     * Asks the manager for categories and for resources. The two answers may come back in any
     * order: SubscribeListHandler reloads both lists on a category result and only the resources
     * on a resource result.
     */
    public void refreshData() {
        //加载索引列表
        subscribeModel.fetchClassifies();

        //加载对应资源列表
        subscribeModel.fetchResourceList();
    }



    @Override
    public void initParams() {
        Intent intent = getIntent();
        // A missing extra gives null, so the fallback below keeps loginId non-null.
        loginId = intent.getStringExtra("loginid");
        if(loginId==null)
            loginId = "";
        super.initParams();
    }

    ////////////////事件监听器///////////////////

    public AdapterView.OnItemClickListener classifyClickListener = new ClassifyItemClickListener(this);

    /**
     * These listeners only read this activity's fields when a click arrives, after the views and
     * lists are set up.
     */
    public AdapterView.OnItemClickListener infoClickListener = new SubscribeItemClickListener(this);

    public View.OnClickListener backClickListener = new BackClickListener(this);


}
