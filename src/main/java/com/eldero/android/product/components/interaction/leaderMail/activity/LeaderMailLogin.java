/*
 * Login form for the leader mailbox. It finds the id and password inputs and wires the login and
 * back buttons to listener classes that receive this activity. idInput, passwordInput, handler and
 * loginResult are package-private, so classes in the same package can reach them.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.interaction.leaderMail.model.LoginResult;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * 登陆管理领导信箱
 */
public class LeaderMailLogin extends BaseActivity {
    private Button loginButton;
    private Button backButton;
    EditText idInput;
    EditText passwordInput;
    Handler handler;
    LoginResult loginResult;

    protected void initViews() {
        loginButton = (Button) findViewById(R.id.login_btn);
        // The listener is attached before the Handler exists. initHandler runs right after this
        // inside onCreate, so the Handler is set before any click can arrive.
        loginButton.setOnClickListener(new LeaderMailLoginSubmitListener(this));
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(new LeaderMailLoginBackListener(this));

        idInput = (EditText) findViewById(R.id.login_id_input);
        passwordInput = (EditText) findViewById(R.id.login_password_input);

    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new LeaderMailLoginHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leadermail_login);

        initViews();
        initHandler();
    }
}
