/*
 * Shows a street view panorama, through the street view SDK, at a point taken from the fragment
 * arguments. When the network is available, onActivityCreated marks the list entry read and
 * requests the view. The SDK returns it through onViewReturn, which adds it to the layout, and
 * onLoaded then makes it visible. The SDK instance is destroyed in onDestroyView.
 */
package com.eldero.android.product.components.traffic.streetview;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.eldero.android.platform.util.net.NetUtils;
import com.eldero.android.product.components.BackPressListener;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.lxzw.jmportal.activity.R;
import com.tencent.tencentmap.streetviewsdk.StreetViewListener;
import com.tencent.tencentmap.streetviewsdk.StreetViewShow;
import com.tencent.tencentmap.streetviewsdk.map.basemap.GeoPoint;
import com.tencent.tencentmap.streetviewsdk.overlay.ItemizedOverlay;

public class StreetViewFragment extends Fragment implements BackPressListener,StreetViewListener {

	private View rootView;
	private ViewGroup container;
	private View streetView;
	ImageView imageView;

	/**
	 * Integer coordinates passed straight to GeoPoint; missing arguments leave them at 0.
	 */
	int latitude;
	int longitude;

	private Handler handler;
	/**
	 * Handed to the SDK through getOverlay.
	 */
	StreetViewOverlay overlay;
	protected InfoListEntity listEntity = new InfoListEntity();
	protected String targetName;
	private Button backButton;
	
	/* Activity间传递数据的设置 */
	private void readArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			latitude = arguments.getInt("latitude",0);
			longitude = arguments.getInt("longitude",0);
			// listEntity becomes whatever the bundle holds, possibly null; without arguments the
			// default empty entity stays.
			listEntity = (InfoListEntity) arguments.getSerializable("listEntity");
			targetName = arguments.getString("tragetName");
		}
	}
	// 返回结果 有另一个Activity-------------------------------------
	public void returnResult() {
		// Inside IndexFrameActivity, going back only calls showLeftMenu.
		if(getActivity() instanceof IndexFrameActivity) {
			((IndexFrameActivity) getActivity()).showLeftMenu();
			return;
		}
		// A non-empty target class name starts that activity in this app's package and finishes
		// the current one.
		if (targetName != null && !"".equals(targetName)) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(getActivity()
					.getPackageName(), targetName));
			startActivity(intent);
			getActivity().finish();
			return;
		}
		// Otherwise the activity finishes with result code 33 and the extras "readok" and the list
		// entity.
		Intent intent = getActivity().getIntent();
		intent.putExtra("result", "readok");
		intent.putExtra("listEntity", listEntity);
		getActivity().setResult(33, intent);
		getActivity().finish();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.lbs_street_main, container, false);
		return rootView;
	}

	@Override
	public void handleBackPressed() {
		returnResult();
	}
	@SuppressLint("HandlerLeak")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		container = (LinearLayout) rootView.findViewById(R.id.layout);
		imageView = (ImageView) rootView.findViewById(R.id.image);
		backButton = (Button) rootView.findViewById(R.id.back);
		
		
		// Must run before the GeoPoint below is built from latitude and longitude.
		readArguments();

		
		backButton.setOnClickListener(new StreetViewBackListener(this));
		
		handler =new StreetViewHandler(this);
		GeoPoint geo = new GeoPoint(latitude,longitude);
		//判断网络是否可用
		if (!NetUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), getResources().getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
		}else{
			listEntity.setRead(true);
			// This fragment is passed as the listener, so the SDK's callbacks below arrive here.
			StreetViewShow.getInstance().showStreetView(getActivity(), geo, 300, this, -170,0);
		}
	
		
	
	}



	@Override
	public void onAuthFail() {
		
	}

	@Override
	public void onDataError() {
		
	}

	@Override
	public void onLoaded() {
		// Expects onViewReturn to have run first, since streetView is set only there.
		streetView.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onNetError() {
		
	}


	@Override
	public void onViewReturn(View view) {
		streetView = view;
		container.addView(streetView);
	}

	@Override
	public ItemizedOverlay getOverlay() {

		return overlay;
	}

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The SDK instance comes from getInstance, so it is destroyed whenever this fragment's
		// view goes away.
		StreetViewShow.getInstance().destory();
	}
	
	
}
