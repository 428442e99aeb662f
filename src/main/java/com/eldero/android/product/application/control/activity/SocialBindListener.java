package com.eldero.android.product.application.control.activity;

import java.util.HashMap;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.eldero.android.platform.util.ViewFinder;
import com.eldero.android.product.application.control.adapter.SocialBindAdapter;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * A tap on a bind row authorizes that platform, or removes the binding when it is bound; the row
 * then shows the new state through the adapter's refreshBindState.
 */
class SocialBindListener implements AdapterView.OnItemClickListener, PlatformActionListener, Runnable {

	/** The platforms of the adapter's fixed rows, in their order. */
	private static final String[] platformNames = { SinaWeibo.NAME, TencentWeibo.NAME, QZone.NAME };

	final SettingActivity activity;
	private final SocialBindAdapter adapter;
	private View row;
	private String name;

	SocialBindListener(SettingActivity activity, SocialBindAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		row = view;
		name = platformNames[position];
		Platform platform = ShareSDK.getPlatform(activity, name);
		if (platform.isValid()) {
			platform.removeAccount();
			run();
		} else {
			platform.setPlatformActionListener(this);
			platform.authorize();
		}
	}

	/** The authorization arrives on the platform's thread; the row is redrawn on the screen's. */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		activity.runOnUiThread(this);
	}

	@Override
	public void run() {
		adapter.userNameText = (TextView) ViewFinder.find(row, R.id.bindaccount_listitem_t3);
		adapter.actionText = (TextView) ViewFinder.find(row, R.id.bindaccount_listitem_t2);
		adapter.plusIcon = (ImageView) ViewFinder.find(row, R.id.plusshow);
		adapter.refreshBindState(name);
	}
}
