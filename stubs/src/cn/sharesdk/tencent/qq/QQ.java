/*
 * Plain stand-in for the ShareSDK platform QQ (a social service), not the SDK: it only names the
 * platform for ShareSDK.getPlatform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
	public static final String NAME = "QQ";
}
