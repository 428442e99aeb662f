/*
 * Shows one traffic violation record's details, taken from the launching intent's extras. onCreate
 * removes the title bar before setContentView. It then calls initViews, which looks up the views
 * and wires the back button, and after that initData, which fills them, so the views must exist
 * before the data is applied. An empty code hides the code row and its divider. Money and points
 * get unit suffixes, and the handled flag becomes a text label.
 */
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
	private TextView codeText, dateText, areaText, moneyText, fenText, handledText,
			actText;
	private RelativeLayout codeLayout;
	private View codeDivider;

	protected void initViews() {
		btn_back = (Button) findViewById(R.id.content_back);
		codeText = (TextView) findViewById(R.id.text_011);
		dateText = (TextView) findViewById(R.id.text_022);
		areaText = (TextView) findViewById(R.id.text_033);
		moneyText = (TextView) findViewById(R.id.text_044);
		fenText = (TextView) findViewById(R.id.text_055);
		handledText = (TextView) findViewById(R.id.text_066);
		actText = (TextView) findViewById(R.id.text_077);
		codeLayout = (RelativeLayout) findViewById(R.id.relativeLayout01);
		codeDivider = findViewById(R.id.view_line);

		btn_back.setOnClickListener(new CarBreakContentBackListener(this));
	}

	@Override
	public void initData() {
		// initData assumes extras are present; getExtras returns null when the intent carries
		// none.
		Bundle bundle = CarBreakContent.this.getIntent().getExtras();
		// Only an exactly empty code hides the row and divider; a missing code (null) leaves them
		// visible.
		if ("".equals((bundle.getString("code")))) {

			codeLayout.setVisibility(View.GONE);
			codeDivider.setVisibility(View.GONE);
		}
		codeText.setText(bundle.getString("code"));
		dateText.setText(bundle.getString("date"));
		areaText.setText(bundle.getString("area"));
		// The amount gets the yuan character appended and the points value the points character,
		// so the extras hold bare numbers.
		moneyText.setText(bundle.getString("money") + "元");
		fenText.setText(bundle.getString("fen") + "分");
		String handled = bundle.getString("handled");
		// "1" shows the processed label and "0" the unprocessed one; anything else, including
		// null, shows unknown.
		if ("1".equals(handled)) {
			handledText.setText("已处理");
		} else if ("0".equals(handled)) {
			handledText.setText("未处理");
		} else
			handledText.setText("未知");
		actText.setText(bundle.getString("act"));

		super.initData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.car_break_content);
		initViews();
		initData();
	}
}
