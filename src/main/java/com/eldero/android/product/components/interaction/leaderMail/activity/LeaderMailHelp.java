/*
 * Static help page whose only control is a back button, handled by HelpBackListener with this
 * activity.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.os.Bundle;
import android.widget.Button;

import com.eldero.android.platform.BaseActivity;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * 帮助
 */
public class LeaderMailHelp extends BaseActivity {
    private Button backButton;

    /**
     * 获取返回按钮，并设置监听器
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leadermail_help);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(new HelpBackListener(this));
    }
}
