package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.lxzw.jmportal.activity.R;

public class CarBreakContent extends BaseActivity {

	private Button btn_back;
	private TextView text_001, text_002, text_003, text_004, text_005, text_006,
			text_007;
	private RelativeLayout rl_01;
	private View v_line;

	protected void initViews() {
		btn_back = (Button) findViewById(R.id.content_back);
		text_001 = (TextView) findViewById(R.id.text_011);
		text_002 = (TextView) findViewById(R.id.text_022);
		text_003 = (TextView) findViewById(R.id.text_033);
		text_004 = (TextView) findViewById(R.id.text_044);
		text_005 = (TextView) findViewById(R.id.text_055);
		text_006 = (TextView) findViewById(R.id.text_066);
		text_007 = (TextView) findViewById(R.id.text_077);
		rl_01 = (RelativeLayout) findViewById(R.id.relativeLayout01);
		v_line = (View) findViewById(R.id.view_line);

		btn_back.setOnClickListener(new CarBreakContentBackListener(this));
	}

	@Override
	public void initData() {
		Bundle bundle = CarBreakContent.this.getIntent().getExtras();
		// An empty code hides its row and the divider. A missing code gives null, which does not
		// equal the empty string, so in that case the row stays visible.
		if ("".equals((bundle.getString("code")))) {

			rl_01.setVisibility(View.GONE);
			v_line.setVisibility(View.GONE);
		}
		text_001.setText(bundle.getString("code"));
		text_002.setText(bundle.getString("date"));
		text_003.setText(bundle.getString("area"));
		text_004.setText(bundle.getString("money") + "元");
		text_005.setText(bundle.getString("fen") + "分");
		String handled = bundle.getString("handled");
		// 1 shows processed and 0 shows unprocessed. Any other value, null included, shows
		// unknown.
		if ("1".equals(handled)) {
			text_006.setText("已处理");
		} else if ("0".equals(handled)) {
			text_006.setText("未处理");
		} else
			text_006.setText("未知");
		text_007.setText(bundle.getString("act"));

		super.initData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, as Android requires for window features. The views
		// then exist before initData fills them.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.car_break_content);
		initViews();
		initData();
	}
}
