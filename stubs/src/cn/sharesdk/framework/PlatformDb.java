/*
 * Plain stand-in for the ShareSDK social sharing SDK (a service), not the SDK: the account that
 * a Platform authorized.
 */
package cn.sharesdk.framework;

public class PlatformDb {
	String userId;
	String userName;
	String userIcon;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return userIcon;
	}
}
