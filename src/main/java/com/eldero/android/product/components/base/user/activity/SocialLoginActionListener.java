package com.eldero.android.product.components.base.user.activity;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

/**
 * Receives the platform's authorization, on the platform's thread: the authorized account goes
 * into the screen's userInfo with the login type, and the screen's handler carries on from there.
 */
class SocialLoginActionListener implements PlatformActionListener {

	static final int AUTHORIZED = 1;

	final UserSocialLogin owner;
	private final String type;

	SocialLoginActionListener(UserSocialLogin owner, String type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		PlatformDb db = platform.getDb();
		owner.userInfo.setUserId(db.getUserId());
		owner.userInfo.setUserName(db.getUserName());
		owner.userInfo.setHeadUrl(db.getUserIcon());
		owner.userInfo.setType(type);
		owner.handler.sendEmptyMessage(AUTHORIZED);
	}
}
