/*
 * Result screen that shows one social security record passed in the launching Intent under the key
 * shebaoEntity. onCreate binds the views and shows a progress dialog. bindData then reads the
 * record and writes the identity fields as plain text. It writes each of the five contribution
 * amounts as a month-and-amount line with the amount highlighted, and finally dismisses the
 * dialog. The dialog is created in initViews, so bindData must run after it.
 */
package com.eldero.android.product.components.payment.socialSecurity.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.payment.socialSecurity.query.SocialSecurityInfo;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * 社保查询结果列表
 *
 */
public class SocialSecurityResult extends BaseActivity {
	private TextView source;
	private TextView name;
	private TextView laborNumberView;
	private TextView idNumberView;
	private TextView unitView;
	private TextView stateView;
	private TextView endowmentView;
	private TextView medic;
	private TextView unemploymentView;
	private TextView injuryView;
	private TextView birthView;
	private ProgressDialog progressDialog;
	protected Button backButton;
	protected RelativeLayout topLayout;
	protected TextView topText;
	/**
	 * Colours the characters from index 6 up to, but not including, the last one. For month "12"
	 * and amount "300" the text "12月份缴纳300元" has 10 characters, so indices 6 to 8, the digits 300,
	 * turn orange and the final 元 stays plain.
	 */
	private SpannableStringBuilder highlight(String content) {
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF9933"));
		builder.setSpan(redSpan, 6,content.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	private void setLabel(TextView label, String text) {
		label.setText(text);
	}
	/**
	 * 初始化扩展部分界面信息
	 */
	public void initOptional() {
	}

	/**
	 * 初始化界面信息
	 */
	public void initViews() {
		source = (TextView) findViewById(R.id.source);
		name = (TextView) findViewById(R.id.name);
		laborNumberView = (TextView) findViewById(R.id.card);
		idNumberView = (TextView) findViewById(R.id.sfz);
		unitView = (TextView) findViewById(R.id.dw);
		stateView = (TextView) findViewById(R.id.state);
		endowmentView = (TextView) findViewById(R.id.yl);
		medic = (TextView) findViewById(R.id.medic);
		unemploymentView = (TextView) findViewById(R.id.sy);
		injuryView = (TextView) findViewById(R.id.gs);
		birthView = (TextView) findViewById(R.id.bear);
		backButton = (Button) findViewById(R.id.back);
		topLayout = (RelativeLayout) findViewById(R.id.top);
		topText = (TextView) findViewById(R.id.top_text);
		// Back closes this screen through BackClickListener, which finishes it with the exit
		// animation.
		backButton.setOnClickListener(new BackClickListener(this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在查询");
		progressDialog.show();
	}
	/**
	 * 装在布局信息
	 */
	public void bindData() {
		SocialSecurityInfo info = (SocialSecurityInfo) getIntent().getExtras().getSerializable("shebaoEntity");
		// When the record has a source, it is appended after the label text already in the layout,
		// separated by a colon.
		if(!"".equals(info.getFrom())){
			setLabel(source,source.getText().toString()+":"+info.getFrom());
		}
		setLabel(name, info.getName());
		setLabel(laborNumberView, info.getLaborNumber());
		setLabel(idNumberView, info.getIdNumber());
		setLabel(unitView, info.getUnit());
		setLabel(stateView, info.getState());
		// Every contribution line uses the same month value from the record.
		endowmentView.setText(highlight(info.getMonth()+"月份缴纳"+info.getEndowment()+"元"));
		medic.setText(highlight(info.getMonth()+"月份缴纳"+info.getMedical()+"元"));
		unemploymentView.setText(highlight(info.getMonth()+"月份缴纳"+info.getUnemployment()+"元"));
		injuryView.setText(highlight(info.getMonth()+"月份缴纳"+info.getInjury()+"元"));
		birthView.setText(highlight(info.getMonth()+"月份缴纳"+info.getBirth()+"元"));
		// Closes the dialog opened in initViews once all fields are filled.
		progressDialog.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_result);
		initViews();
		initOptional();
		bindData();
	}

}
