/*
 * Plain stand-in for the XG push SDK (a service), not the SDK: one pushed message. The custom
 * content is the sender's own text (JSON by the app's choice).
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {
	private final String title;
	private final String content;
	private final String customContent;

	public XGPushTextMessage(String title, String content, String customContent) {
		this.title = title;
		this.content = content;
		this.customContent = customContent;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCustomContent() {
		return customContent;
	}
}
