/*
 * Query page that lists the entries returned by mailModel.getLocalSubmits() as number and
 * query-code rows. Back, reset, search, item click and long click are each handled by a separate
 * listener class that receives this activity. onCreate runs the steps in a fixed order: views,
 * then Handler and model, then data, then listeners. That order matters because loadData needs the
 * model and the list view, and setListeners needs the buttons. The input fields, mailList,
 * mailModel and progressDialog are package-private, so classes in the same package can reach them.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.interaction.leaderMail.adapter.QueryResultAdapter;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 查询页面
 */
public class LeaderMailChaxun extends BaseActivity {

    private Button backButton; // 返回按钮
    private Button resetButton; // 重置按钮
    private Button searchButton; // 查询按钮
    EditText mailNumberInput; // 编号
    EditText queryCodeInput; // 验证码

    String mailNumber;
    String queryCode;
    private ListView resultListView; // 查询结果列表
    private Handler handler;
    LeaderMailModel mailModel;
    /**
     * Raw list; QueryResultAdapter casts each element to LeaderMailSubmitEntity, so it must hold
     * only those.
     */
    ArrayList mailList;
    private QueryResultAdapter adapter;
    ProgressDialog progressDialog;

    // 监听器
    private AdapterView.OnItemClickListener itemClickListener = new ChaxunItemClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new LeaderMailQueryItemLongClickListener(this);

    /**
     * 获取控件
     */
    protected void initViews() {
        backButton = (Button) findViewById(R.id.top_back_btn);
        resetButton = (Button) findViewById(R.id.chongzhi);
        searchButton = (Button) findViewById(R.id.chaxun);

        mailNumberInput = (EditText) findViewById(R.id.et_searchnum1);
        queryCodeInput = (EditText) findViewById(R.id.et_searchnum2);

        resultListView = (ListView) findViewById(R.id.leadermailbox_chaxunlist);
    }

    /**
     * 初始化Handler和数据模型
     */
    @SuppressLint("HandlerLeak")
    private void initModel() {

        // Built before the model because LeaderMailModel receives this Handler in its constructor.
        handler = new LeaderMailQueryResultHandler(this);// 在主线程中通过Handler进行信息的传递
        mailModel = new LeaderMailModel(this, handler);
    }

    private void setListeners() {
        backButton.setOnClickListener(new LeaderMailQueryBackListener(this));
        resetButton.setOnClickListener(new LeaderMailQueryResetListener(this));
        searchButton.setOnClickListener(new LeaderMailQuerySearchListener(this));
        resultListView.setOnItemClickListener(itemClickListener);
        resultListView.setOnItemLongClickListener(itemLongClickListener);
    }

    /**
     * 加载数据到ListView
     */
    final void loadData() {
        mailList = mailModel.getLocalSubmits();
        // The adapter keeps this same list reference, so later changes to mailList show after
        // notifyDataSetChanged without a new adapter.
        adapter = new QueryResultAdapter(this, mailList);
        resultListView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.leadermail_chaxun);

        initViews();
        initModel();
        loadData();
        setListeners();
    }
}
