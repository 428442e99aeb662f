/*
 * Collects a plate number and, as the chosen region requires, an engine number and a frame number,
 * checks them, and opens CarBreakResult with them. onCreate finds the views; applyIntentData then
 * reads the region's rules from the intent and hides or hints the fields; then the clicks are
 * bound. onClick uses the same rule strings again to validate. The "engine" and "classa" flags say
 * whether each number is needed ("0" means not). "engineno" and "classano" give how many trailing
 * characters are expected ("0" means the full number).
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.platform.BaseActivity;
import com.eldero.lxzw.jmportal.activity.R;

@SuppressLint("CutPasteId")
public class CarBreakSearch extends BaseActivity implements View.OnClickListener {

	private Button btn_back, btn_search;
	private EditText edit_chepai, edit_fadongji, edit_chejiaho;
	private String chepai, fadongji, chejiaoho;

	// 汉字
	private TextView abbrText;

	private String engine, engineno, classa, classano, city_code, abbr;
	private View frameDivider;
	private RelativeLayout layout_fadongji, layout_chejiaho;

	protected void initViews() {
		btn_back = (Button) findViewById(R.id.back);
		btn_search = (Button) findViewById(R.id.btn_search);
		edit_chepai = (EditText) findViewById(R.id.edit_chepai);
		abbrText = (TextView) findViewById(R.id.car_land);

		edit_fadongji = (EditText) findViewById(R.id.edit_fadongji);
		edit_chejiaho = (EditText) findViewById(R.id.edit_chejiahao);

		frameDivider = findViewById(R.id.view2);

		layout_chejiaho = (RelativeLayout) findViewById(R.id.relativeLayout_02);

		layout_fadongji = (RelativeLayout) findViewById(R.id.relativeLayout_03);
	}

	private void applyIntentData() {
		Intent intent = getIntent();
		engine = intent.getStringExtra("engine");
		engineno = intent.getStringExtra("engineno");
		classa = intent.getStringExtra("classa");
		classano = intent.getStringExtra("classano");
		city_code = intent.getStringExtra("city_code");
		abbr = intent.getStringExtra("abbr");

		abbrText.setText(abbr);

		// Flag "0" hides the engine row entirely. Otherwise the hint asks for either the full
		// number or the required trailing count; for example, engineno "6" asks for the last 6
		// digits.
		if ("0".equals(engine)) {

			layout_fadongji.setVisibility(View.GONE);
		} else {

			if ("0".equals(engineno)) {

				edit_fadongji.setHint("请输入完整发动机号");
			} else {
				edit_fadongji.setHint("请输入发动机号后" + engineno + "位");
			}
		}
		// The frame row and its divider are hidden together when no frame number is needed.
		if ("0".equals(classa)) {
			layout_chejiaho.setVisibility(View.GONE);
			frameDivider.setVisibility(View.GONE);
		} else {
			if ("0".equals(classano)) {

				edit_chejiaho.setHint("请输入完整车架号");
			} else {
				edit_chejiaho.setHint("请输入车架号后" + classano + "位");
			}
		}
	}

	private void bindListeners() {
		btn_back.setOnClickListener(this);

		btn_search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.back) {
			this.finish();
		}
		if (v.getId() == R.id.btn_search) {

			Intent intent = new Intent();
			// Both counts are parsed before any branch, so classano and engineno must hold integer
			// text even when the matching number is not needed. A count of 0 turns off the length
			// checks below.
			int frameLength = Integer.valueOf(classano); // 车架
			int engineLength = Integer.valueOf(engineno);// 发动机

			chepai = edit_chepai.getText().toString().trim();
			fadongji = edit_fadongji.getText().toString().trim();
			chejiaoho = edit_chejiaho.getText().toString().trim();
			// When no engine number is needed, the plate and then, if asked for, the frame number
			// are checked. The first failure shows a toast and nothing is started.
			if ("0".equals(engine)) {
				if ("".equals(chepai)) {
					Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT).show();
				} else if (chepai.length() < 6 && chepai.length() > 0) {
					Toast.makeText(this, "请输入完整六位车牌号", Toast.LENGTH_SHORT)
							.show();
				} else if (!"0".equals(classa) && "".equals(chejiaoho)) {// 空车架不合法
					Toast.makeText(this, "请输入车架号", Toast.LENGTH_SHORT).show();
				} else if (!"0".equals(classa) && (chejiaoho.length() != frameLength)
						&& (frameLength != 0)) {
					Toast.makeText(this, "请输入车架号后" + classano + "位",
							Toast.LENGTH_SHORT).show();
				} else {

					// These keys are the ones CarBreakResult.readExtras reads. The engine number
					// is left out because the flag says none is needed, and the title shown there
					// is the abbreviation plus the plate.
					Bundle bundle = new Bundle();

					bundle.putString("city_code", city_code);
					bundle.putString("abbr", abbr);
					bundle.putString("chepaihao", chepai);
					bundle.putString("chejiaohao", chejiaoho);
					bundle.putString("engine", engine);
					bundle.putString("classa", classa);
					bundle.putString("title", abbr + chepai);
					// 跳转
					intent.putExtras(bundle);
					intent.setClass(this, CarBreakResult.class);
					startActivity(intent);

				}

			} else {// 车架不需要
				// With the engine number needed and no frame number, the plate is checked first.
				// The engine number must then be non-empty and match the count: with engineno "6",
				// "12345" has length 5, not 6, so it gets the last-6-digits toast.
				if ("0".equals(classa)) {
					if ("".equals(chepai)) {
						Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT)
								.show();
					} else if (chepai.length() < 6 && chepai.length() > 0) {
						Toast.makeText(this, "请输入完整六位车牌号",
								Toast.LENGTH_SHORT).show();
					} else if ("".equals(fadongji)) {
						Toast.makeText(this, "请输入发动机号", Toast.LENGTH_SHORT)
								.show();
					} else if (fadongji.length() != engineLength
							&& engineLength != 0) {
						Toast.makeText(this, "请输入发动机号后" + engineno + "位",
								Toast.LENGTH_SHORT).show();
					} else {
						Bundle bundle = new Bundle();

						bundle.putString("city_code", city_code);
						bundle.putString("abbr", abbr);
						bundle.putString("chepaihao", chepai);
						bundle.putString("fadongji", fadongji);
						bundle.putString("engine", engine);
						bundle.putString("classa", classa);
						bundle.putString("title", abbr + chepai);

						intent.putExtras(bundle);
						intent.setClass(this, CarBreakResult.class);
						startActivity(intent);
					}
				} else {// 车架要

					// With both numbers needed, the plate, then the frame number, then the engine
					// number are checked in that order, and only the first failing check shows a
					// toast.
					if ("".equals(chepai)) {
						Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT)
								.show();
					} else if (chepai.length() < 6 && chepai.length() > 0) {
						Toast.makeText(this, "请输入完整六位车牌号",
								Toast.LENGTH_SHORT).show();
					} else if ("".equals(chejiaoho)) {
						Toast.makeText(this, "请输入车架号", Toast.LENGTH_SHORT)
								.show();
					} else if (chejiaoho.length() != frameLength
							&& frameLength != 0) {
						Toast.makeText(this, "请输入车架号后" + classano + "位",
								Toast.LENGTH_SHORT).show();
					} else {
						if ("".equals(fadongji)) {
							Toast.makeText(this, "请输入发动机号", Toast.LENGTH_SHORT)
									.show();
						} else if (fadongji.length() != engineLength
								&& engineLength != 0) {
							Toast.makeText(this, "请输入发动机号后" + engineno + "位",
									Toast.LENGTH_SHORT).show();
						} else {

							// This bundle carries both numbers, matching the CarBreakResult branch
							// that sends the frame and engine numbers together.
							Bundle bundle = new Bundle();

							bundle.putString("city_code", city_code);
							bundle.putString("abbr", abbr);
							bundle.putString("chepaihao", chepai);
							bundle.putString("chejiaohao", chejiaoho);
							bundle.putString("fadongji", fadongji);
							bundle.putString("engine", engine);
							bundle.putString("classa", classa);
							bundle.putString("title", abbr + chepai);

							intent.putExtras(bundle);

							intent.setClass(this, CarBreakResult.class);
							startActivity(intent);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_break_serach);
		initViews();
		applyIntentData();
		bindListeners();

	}
}
