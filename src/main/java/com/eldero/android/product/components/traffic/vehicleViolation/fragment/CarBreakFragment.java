/*
 * Shows the saved vehicle's plate and violation count and routes taps to the screens for editing
 * the vehicle or viewing its violation results. onCreateView first decides two flags: whether the
 * host is the indexed frame activity (embedded) and whether a parent fragment exists. initViews
 * then uses those flags to style the top bar. onResume reloads the "carbreak" preferences every
 * time, so the labels follow whatever was last stored there. onClick reads the same loaded fields
 * when it builds the results intent.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.traffic.vehicleViolation.activity.CarBreakResult;
import com.eldero.android.product.components.traffic.vehicleViolation.activity.CarInfomation;
import com.eldero.lxzw.jmportal.activity.R;

public class CarBreakFragment extends Fragment implements View.OnClickListener {
	private TextView countText, plateText;
	private TextView titleText;
	private LinearLayout addLayout;
	public RelativeLayout topLayout;
	private RelativeLayout resultLayout;
	private Button backButton;
	public Button settingButton;
	/**
	 * Copies of the "carbreak" preference values, refreshed on each onResume and read by onClick
	 * when it builds the results bundle.
	 */
	private String cityCode, abbr, plate, frameNo, engineNo, engineFlag, plateNumber, classA;
	private int violationCount;
	private View rootView;
	/**
	 * Both flags are overwritten in onCreateView before initViews reads them; these initial values
	 * only hold until then.
	 */
	protected boolean topVisible = true;
	protected boolean embedded = true;

	private void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		topLayout = (RelativeLayout) rootView.findViewById(R.id.top_rl);
		resultLayout = (RelativeLayout) rootView.findViewById(R.id.linearLayout);
		addLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout_add);
		plateText = (TextView) rootView.findViewById(R.id.chepaihao);
		backButton = (Button) rootView.findViewById(R.id.top_back_btn);
		settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
		countText = (TextView) rootView.findViewById(R.id.weizhang_number);

		// Embedded hosts keep the settings button and use the plain back icon; other hosts get the
		// arrow icon and lose the settings button.
		if (embedded) {
			backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
		} else {
			backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
			settingButton.setVisibility(View.GONE);
		}
		if (topVisible) {
			topLayout.setVisibility(View.VISIBLE);
		} else {
			topLayout.setVisibility(View.GONE);
		}

	}

	private void loadCarInfo() {
		// Absent keys come back as "" or 0, so a vehicle never saved yields empty strings and a
		// count of 0.
		SharedPreferences shared = getActivity().getSharedPreferences("carbreak", Context.MODE_PRIVATE);
		cityCode = shared.getString("city_code", "");// 城市编码
		abbr = shared.getString("abbr", "");// 城市简称
		plate = shared.getString("chepaihao", "");// 车牌号
		frameNo = shared.getString("chejiaohao", "");// 车架号
		classA = shared.getString("classa", "");// 车型
		engineNo = shared.getString("fadongji", "");// 发动机号
		engineFlag = shared.getString("engine", "");// 是否需要发动机号
		violationCount = shared.getInt("number", 0);// 违章次数

	}

	private void bindListeners() {
		addLayout.setOnClickListener(this);
		resultLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		titleText.setText("违章查询");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.car_break, container, false);
		// 判断当前界面被嵌套为
		if (getActivity() instanceof IndexFrameActivity) {
			this.embedded = true;
		} else {
			this.embedded = false;
		}
		// A nested fragment hides its own top bar, leaving the title and buttons to the parent.
		if (this.getParentFragment() == null) {
			this.topVisible = true;
		} else {
			this.topVisible = false;
		}

		initViews();
		// Must follow initViews, since it registers listeners on the views that initViews looks
		// up.
		bindListeners();

		return rootView;
	}

	@Override
	public void onResume() {
		// Reloading here, not in onCreateView, refreshes the labels when the user returns from
		// another screen, such as the one opened by the add row.
		loadCarInfo();
		countText.setText("违章次数: " + violationCount + " 次");
		// Abbreviation and plate are joined, e.g. "X" and "A123" give "XA123"; both empty gives
		// "", which hides the result row below.
		plateText.setText(abbr + plate);
		plateNumber = plateText.getText().toString();
		if (plateNumber.equals("")) {
			resultLayout.setVisibility(View.GONE);
		} else {
			resultLayout.setVisibility(View.VISIBLE);
		}

		super.onResume();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		if (v.getId() == R.id.linearLayout_add) {

			intent.setClass(getActivity(), CarInfomation.class);
			startActivity(intent);
		} else if (v.getId() == R.id.top_back_btn) {
			// Embedded hosts open their left menu instead of closing; other hosts are finished.
			if (embedded) {
				((IndexFrameActivity) getActivity()).showLeftMenu();
			} else {
				getActivity().finish();
			}
		} else if (v.getId() == R.id.top_setting_btn) {
			if (getActivity() instanceof IndexFrameActivity) {
				((IndexFrameActivity) getActivity()).showRightMenu();
			}
		} else if (v.getId() == R.id.linearLayout) {

			// Keys mirror the preference keys, plus "title" holding the combined plate text shown
			// on the card.
			Bundle bundle = new Bundle();
			bundle.putString("city_code", cityCode);
			bundle.putString("abbr", abbr);
			bundle.putString("chepaihao", plate);
			bundle.putString("chejiaohao", frameNo);
			bundle.putString("fadongji", engineNo);
			bundle.putString("engine", engineFlag);
			bundle.putString("classa", classA);
			bundle.putString("title", abbr + plate);
			intent.putExtras(bundle);

			intent.setClass(getActivity(), CarBreakResult.class);
			startActivity(intent);
		}

	}

}
