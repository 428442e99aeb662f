/*
 * Plain stand-in for the ShareSDK social sharing SDK (a service), not the SDK. authorize() signs
 * in the account named by the system property "stub.share.user" = "userId,userName,iconUrl"
 * (default below) and reports it to the listener on a background thread, as the service would.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public boolean isValid() {
		return db.userId != null;
	}

	/** There is no client app to hand over to, so single sign-on is always off. */
	public void SSOSetting(boolean disable) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public PlatformDb getDb() {
		return db;
	}

	/** Forgets the authorized account, so the platform is no longer valid. */
	public void removeAccount() {
		db.userId = null;
		db.userName = null;
		db.userIcon = null;
	}

	public void authorize() {
		final String[] account = System.getProperty("stub.share.user", "stubuser,测试用户,").split(",", 3);
		new Thread() {
			@Override
			public void run() {
				db.userId = name + "_" + account[0];
				db.userName = account.length > 1 ? account[1] : account[0];
				db.userIcon = account.length > 2 ? account[2] : "";
				HashMap<String, Object> res = new HashMap<String, Object>();
				res.put("id", db.userId);
				res.put("nickname", db.userName);
				res.put("icon", db.userIcon);
				if (listener != null) {
					listener.onComplete(Platform.this, 1, res);// 1: authorization
				}
			}
		}.start();
	}
}
