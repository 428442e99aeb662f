/*
 * Checks that BaseActivity, driven by xUtils annotations, sets the layout from @ContentView, fills
 * @ViewInject fields, private ones included, and routes @OnClick from two buttons to one private
 * method. It also checks that the four setup hooks run in the order extras, params, views, data,
 * that views are already bound when initViews runs, and that the activity records itself as
 * currentActivity.
 */
package com.eldero.android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@ContentView(R.layout.user_common_login)
	public static class LoginScreen extends BaseActivity {
		@ViewInject(R.id.top_title_txt)
		TextView title;
		@ViewInject(R.id.user_login_btn)
		private Button login;
		/**
		 * Each hook appends its name, so the final string shows the call order and whether title
		 * was bound by the time initViews ran.
		 */
		String hooks = "";
		View clicked;

		@Override
		protected void loadIntentExtras() {
			hooks += "extras,";
		}

		@Override
		protected void initParams() {
			hooks += "params,";
		}

		@Override
		protected void initViews() {
			hooks += "views:" + (title != null) + ",";
			// Would throw if injection ran after initViews; the assertion on the title text
			// confirms the call reached the bound view.
			title.setText("登录");
		}

		@Override
		protected void initData() {
			hooks += "data";
		}

		/**
		 * One handler for two ids; clicked records which view fired, so each button can be checked
		 * in turn.
		 */
		@OnClick({ R.id.user_login_btn, R.id.user_register_btn })
		private void onButton(View view) {
			clicked = view;
		}
	}

	@Test
	public void injectionBindsViewsAndClicksThenRunsHooks() {
		// setup() drives create, start and resume, so every hook and the injection have run before
		// the assertions.
		LoginScreen screen = Robolectric.buildActivity(LoginScreen.class).setup().get();
		assertEquals("extras,params,views:true,data", screen.hooks);
		assertSame(screen.findViewById(R.id.top_title_txt), screen.title);
		assertEquals("登录", ((TextView) screen.findViewById(R.id.top_title_txt)).getText().toString());
		assertSame(screen.findViewById(R.id.user_login_btn), screen.login);
		screen.login.performClick();
		assertSame(screen.login, screen.clicked);
		View register = screen.findViewById(R.id.user_register_btn);
		register.performClick();
		assertSame(register, screen.clicked);
		assertSame(screen, BaseActivity.currentActivity);
	}
}
