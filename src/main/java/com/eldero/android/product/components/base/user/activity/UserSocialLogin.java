/*
 * Third-party login screen where three buttons each start ShareSDK authorization for one platform,
 * tagged with a login-type string. authorize fetches the platform and, if that platform is already
 * authorized, tells ShareSDK to remove cookies on authorization. It then attaches a
 * SocialLoginActionListener that receives the outcome and starts the authorization. The layout and
 * click handlers are bound through xUtils annotations. The handler is built when the activity is
 * constructed, so it exists before initViews hands it to the UserModel.
 */
package com.eldero.android.product.components.base.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.user_social_login)
@SuppressLint("HandlerLeak")
public class UserSocialLogin extends BaseActivity {

	@ViewInject(R.id.top_back_btn)
	public Button backButton;
	@ViewInject(R.id.top_title_txt)
	public TextView titleView;

	public ProgressDialog progressDialog;
	UserModel userModel;
	/**
	 * Holds the platform from the latest authorize call.
	 */
	Platform platform;

	String targetName;
	Bundle targetBundle;
	UserInfoEntity userInfo = new UserInfoEntity();

	/**
	 * Built during construction, so it is non-null when initViews passes it to the UserModel.
	 */
	public Handler handler = new SocialLoginHandler(this);

	private void authorize(String platformName, String loginType) {
		platform = ShareSDK.getPlatform(this, platformName);
		// Cookies are removed only when the platform already holds a valid authorization.
		if (platform.isValid()) {
			ShareSDK.removeCookieOnAuthorize(true);
		}
		platform.SSOSetting(false);
		// The listener receives this activity and the login type, so it can report the result back
		// to this screen.
		platform.setPlatformActionListener(new SocialLoginActionListener(this,
				loginType));
		platform.authorize();
	}


	@OnClick(R.id.top_back_btn)
	public void backClick(View view) {
		onBackPressed();
	}


	@OnClick(R.id.user_login_qq)
	public void qqClick(View view) {
		// Login types here are "2" for QQ, "3" for Sina Weibo and "4" for Tencent Weibo. The
		// account login uses "0" and the post-registration login uses "1".
		authorize(QQ.NAME, "2");
	}


	@OnClick(R.id.user_login_sina)
	public void sinaClick(View view) {
		authorize(SinaWeibo.NAME, "3");
	}


	@OnClick(R.id.user_login_tencent)
	public void tencentClick(View view) {
		authorize(TencentWeibo.NAME, "4");
	}


	@Override
	public void initViews() {
		titleView.setText(R.string.user_login_title);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		// The model is created here, after the progress dialog, using the handler built at
		// construction.
		userModel = new UserModel(this, handler);
		super.initViews();
	}

	@Override
	public void loadIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			targetName = intent.getStringExtra("tragetName");
			targetBundle = intent.getBundleExtra("tragetBundle");
		}
		// The superclass hook runs after the extras are read.
		super.loadIntentExtras();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued messages so none of them is handled after the screen is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

}
