package com.eldero.android.product.application.control.activity;

import java.util.HashMap;

import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.eldero.android.product.application.control.adapter.SocialBindAdapter;

/**
 * A tap on a bind row authorizes that platform, or removes the binding when it is bound; the rows
 * are then bound again, so getView's refreshBindState shows the new state.
 */
class SocialBindListener implements AdapterView.OnItemClickListener, PlatformActionListener, Runnable {

	/** The platforms of the adapter's fixed rows, in their order. */
	private static final String[] platformNames = { SinaWeibo.NAME, TencentWeibo.NAME, QZone.NAME };

	final SettingActivity activity;
	private final SocialBindAdapter adapter;

	SocialBindListener(SettingActivity activity, SocialBindAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Platform platform = ShareSDK.getPlatform(activity, platformNames[position]);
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
		adapter.notifyDataSetChanged();
	}
}
