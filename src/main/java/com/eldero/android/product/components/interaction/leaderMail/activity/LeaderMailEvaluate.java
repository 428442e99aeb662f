/*
 * Rating page for a mail. It shows an identifier, offers three radio choices, and hands back,
 * submit and choice changes to listener classes that receive this activity. The "from" extra picks
 * the identifier. "chaxun" reads mailnumber and querycode and shows the mail number; any other
 * value, including none, reads transactid and shows that. The Handler is built before the model
 * because LeaderMailModel receives it in its constructor.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * 对内容页面的评价界面
 */
public class LeaderMailEvaluate extends BaseActivity {

    private RadioGroup ratingGroup; // 评分用的按钮
    RadioButton radioButton1; // 第一个按钮
    RadioButton radioButton2; // 第二个按钮
    RadioButton radioButton3; // 第三个按钮
    private Button submitButton; // 提交按钮
    private Button backButton; // 返回按钮
    private TextView numberText;

    String from;
    String mailNumber;
    String queryCode;

    String transactId;
    private Handler handler;
    LeaderMailModel model;
    String sysId;

    /**
     * Starts as an empty string; nothing in this class sets it.
     */
    String score = "";  // 评分

    protected void initViews() {
        ratingGroup = (RadioGroup) findViewById(R.id.radiogroup1);
        radioButton1 = (RadioButton) findViewById(R.id.radiobutton1);
        radioButton2 = (RadioButton) findViewById(R.id.radiobutton2);
        radioButton3 = (RadioButton) findViewById(R.id.radiobutton3);

        submitButton = (Button) findViewById(R.id.tijiao);
        backButton = (Button) findViewById(R.id.back);
        numberText = (TextView) findViewById(R.id.bianhao);
    }

    @SuppressLint("HandlerLeak")
    protected void initData() {

        // Read once at setup, so later changes to AppConfig.mailSysId are not seen by this page.
        sysId = AppConfig.mailSysId; // 当前用户类型

        Intent intent = this.getIntent();
        from = intent.getStringExtra("from");
        if ("chaxun".equals(from)) {
            mailNumber = intent.getStringExtra("mailnumber");
            queryCode = intent.getStringExtra("querycode");
            // On this path transactId stays null; on the other path mailNumber and queryCode stay
            // null.
            numberText.setText(mailNumber);
        } else {
            transactId = intent.getStringExtra("transactid");
            numberText.setText(transactId);
        }

        handler = new LeaderMailEvaluateResultHandler(this);
        model = new LeaderMailModel(this, handler);

        backButton.setOnClickListener(new EvaluateBackListener(this));
        submitButton.setOnClickListener(new EvaluateSubmitListener(this));
        ratingGroup.setOnCheckedChangeListener(new EvaluateRadioListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leadermail_evaluate);

        initViews();
        initData();
    }
}
