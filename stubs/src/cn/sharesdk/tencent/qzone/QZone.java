/*
 * Plain stand-in for the ShareSDK platform QZone (a social service), not the SDK: it only names the
 * platform for ShareSDK.getPlatform.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
	public static final String NAME = "QZone";
}
