/*
 * Plain stand-in for the ShareSDK platform TencentWeibo (a social service), not the SDK: it only names the
 * platform for ShareSDK.getPlatform.
 */
package cn.sharesdk.tencent.weibo;

public class TencentWeibo {
	public static final String NAME = "TencentWeibo";
}
