/*
 * Plain stand-in for the ShareSDK platform SinaWeibo (a social service), not the SDK: it only names the
 * platform for ShareSDK.getPlatform.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
