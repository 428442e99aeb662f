/*
 * Search screen that reads a name and an ID number, starts a network query and hands the outcome
 * to a ResultHandler. onCreate binds the views and then builds the handler. Each search tap
 * creates a new SocialSecurityQuery bound to that handler, and its callback posts back a code that
 * the handler turns into either the result screen or a toast. The result screen's class comes from
 * prepareResultIntent, which the handler calls while building its Intent.
 */
package com.eldero.android.product.components.payment.socialSecurity.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.product.components.payment.socialSecurity.query.SocialSecurityQuery;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * Search screen. The nameInput and idCardInput fields hold the name and ID number sent to the query.
 */
public class SocialSecurityActivity extends BaseActivity implements View.OnClickListener {
	private EditText nameInput;
	private EditText idCardInput;
	private ImageView search;
	private SocialSecurityQuery query;
	private Handler resultHandler;
	protected Button backButton;
	protected RelativeLayout topLayout;
	protected TextView topText;
	/**
	 * 设置查询结果页面
	 *
	 * @param intent
	 *            跳转到结果页面的Intent
	 */
	public void prepareResultIntent(Intent intent) {
		// Called by ResultHandler before it starts the result screen; the handler then adds the
		// parsed record under the key shebaoEntity.
		intent.setClass(this, SocialSecurityResult.class);
	}

	/**
	 * 初始化页面信息
	 */
	public void initExtra() {

	}

	/**
	 * 初始化Handler对象
	 */
	@SuppressLint("HandlerLeak")
	public void initHandler() {
		// Must exist before any search tap, since each new query is handed this handler to report
		// back on.
		resultHandler = new ResultHandler(this);

	}

	public void initViews() {
		nameInput = (EditText) findViewById(R.id.account);
		idCardInput = (EditText) findViewById(R.id.password);
		search = (ImageView) findViewById(R.id.search);
		backButton = (Button) findViewById(R.id.back);
		search.setOnClickListener(this);
		backButton.setOnClickListener(this);
		topLayout = (RelativeLayout) findViewById(R.id.top);
		topText = (TextView) findViewById(R.id.top_text);
	}

	@Override
	public void onClick(View v) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard for both buttons before acting on the tap.
		inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		if (v.getId() == R.id.search) {
			// Drops a repeated tap that ClickUtils judges too fast, so one search does not send
			// two requests.
			if(ClickUtils.isFastDoubleClick()){
				return;
			}
			String name = nameInput.getText().toString().trim();
			String idCard = idCardInput.getText().toString().trim();
			if("".equals(name) || "".equals(idCard)){
				Toast.makeText(this, "您还有项目未填写，请完成填写", Toast.LENGTH_SHORT).show();
			}else {
				if("".equals(name)){
					Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				}else if("".equals(idCard)){
					Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				}else {
					// A fresh query object per search; it posts its outcome to resultHandler
					// rather than returning it.
					query = new SocialSecurityQuery(resultHandler, this);
					query.query(name, idCard);
				}
			}

		}
		// Checked separately from the search branch; back closes this screen with only an exit
		// animation.
		if(v.getId()==R.id.back){
			finish();
			overridePendingTransition(0, R.anim.activity_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_search);
		initViews();
		initExtra();
		initHandler();
	}

}
