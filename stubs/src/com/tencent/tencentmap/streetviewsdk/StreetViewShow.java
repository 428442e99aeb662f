/*
 * Plain stand-in for the Tencent street view SDK (a renderer), not the SDK. There is no
 * panorama: showStreetView hands back a plain, still hidden view naming the point, sized to fill
 * the container it is added to, then reports it loaded on the main thread, unless destory() came
 * first.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tencentmap.streetviewsdk.map.basemap.GeoPoint;

public class StreetViewShow {
	private static StreetViewShow instance;
	private StreetViewListener listener;

	public static synchronized StreetViewShow getInstance() {
		if (instance == null) {
			instance = new StreetViewShow();
		}
		return instance;
	}

	public void showStreetView(Context context, GeoPoint point, int radius, StreetViewListener listener, int yaw,
			int pitch) {
		this.listener = listener;
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(Color.DKGRAY);
		view.setTextColor(Color.WHITE);
		view.setTextSize(18);
		view.setText("街景 " + point);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		view.setVisibility(View.INVISIBLE);
		listener.onViewReturn(view);
		final StreetViewListener shown = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (StreetViewShow.this.listener == shown) {
					shown.onLoaded();
				}
			}
		});
	}

	public void destory() {
		listener = null;
	}
}
