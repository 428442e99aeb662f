/*
 * Plain stand-in for the XG push SDK (a service), not the SDK: one pushed message, of which the
 * app reads only the custom content, the sender's own text (JSON by the app's choice).
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {
	private final String customContent;

	public XGPushTextMessage(String customContent) {
		this.customContent = customContent;
	}

	public String getCustomContent() {
		return customContent;
	}
}
