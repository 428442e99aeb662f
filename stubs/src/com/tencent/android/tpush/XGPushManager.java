/*
 * Plain stand-in for the XG push SDK (a service), not the SDK. Registration always succeeds at
 * once, with a fixed device token.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
	public static void registerPush(Context context, XGIOperateCallback callback) {
		callback.onSuccess("stub-device-token", 0);
	}
}
