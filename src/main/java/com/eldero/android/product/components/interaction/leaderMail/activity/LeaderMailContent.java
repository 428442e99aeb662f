/*
 * Shows a mail's content in a WebView and picks one of two sources from the "from" extra. When
 * "from" is "chaxun", the HTML comes straight from the "content" extra and is shown at once,
 * hiding the loading layout. Otherwise a MailAddress is read from "entity" and its transactId is
 * passed to LeaderMailModel.fetchTransaction with "1". The loading layout then stays visible, and
 * the reply goes to LeaderMailContentHandler. initViews must run first because both paths touch
 * webView, the loading views and the buttons.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.android.product.components.interaction.leaderMail.model.MailAddress;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * 显示文件内容页面
 */
public class LeaderMailContent extends BaseActivity {

    WebView webView;
    private Button backButton; // 返回按钮
    Button evaluateButton; // 评价按钮
    RelativeLayout loadingLayout; // 正在加载控件
    ProgressBar progressBar; // 进度

    String content;
    String mailNumber;
    String queryCode;
    /**
     * Null when the extra is absent, which takes the fetch path.
     */
    String from;

    private MailAddress mailEntity;
    /**
     * Defaults to 0 when the intent carries no "position".
     */
    int position;

    private Handler handler;
    String transactId;

    /**
     * 获取界面控件
     */
    protected void initViews() {
        webView = (WebView) findViewById(R.id.file_content);
        loadingLayout = (RelativeLayout) findViewById(R.id.content_proRelLayout);
        progressBar = (ProgressBar) findViewById(R.id.content_progressbarloading);
        webView.setVisibility(View.GONE);
        // Loading state is the default; only the "chaxun" path swaps it for the WebView inside
        // initData.
        loadingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        backButton = (Button) findViewById(R.id.back);
        evaluateButton = (Button) findViewById(R.id.btn_evaluate);
        // Starts non-clickable so it cannot be used before initData decides the source.
        evaluateButton.setClickable(false);
    }

    @SuppressLint("HandlerLeak")
    protected void initData() {
        Intent intent = this.getIntent();
        from = intent.getStringExtra("from");

        if ("chaxun".equals(from)) {
            content = intent.getStringExtra("content");
            mailNumber = intent.getStringExtra("mailnumber");
            queryCode = intent.getStringExtra("querycode");

            webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
            loadingLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

        } else {
            // On this path the "entity" extra is required; without it, getTransactId fails with a
            // NullPointerException.
            mailEntity = (MailAddress) intent.getSerializableExtra("entity");
            position = intent.getIntExtra("position", 0);

            handler = new LeaderMailContentHandler(this);
            LeaderMailModel model = new LeaderMailModel(this, handler);
            transactId = mailEntity.getTransactId();
            model.fetchTransaction(transactId, "1");
        }

        backButton.setOnClickListener(new LeaderMailContentBackListener(this));
        evaluateButton.setOnClickListener(new LeaderMailContentEvaluateListener(this));
        // setOnClickListener makes a view clickable, so on the fetch path the button is turned off
        // again here. On the "chaxun" path it stays clickable.
        if (!"chaxun".equals(from)) {
            evaluateButton.setClickable(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leadermail_content);

        initViews();
        initData();
    }
}
