/*
 * Plain stand-in for the XG push SDK (a service), not the SDK. No push service runs here: a
 * message reaches the app's receiver when a caller hands one in, either with deliver(...) or as
 * a broadcast whose extra "custom_content" holds it.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public static void deliver(Context context, XGPushBaseReceiver receiver, XGPushTextMessage message) {
		receiver.onTextMessage(context, message);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		deliver(context, this, new XGPushTextMessage(intent.getStringExtra("custom_content")));
	}
}
