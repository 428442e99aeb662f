/*
 * Collects the search inputs for a vehicle violation query and then starts the search. A car type
 * spinner is filled asynchronously by CarTypeRequest, whose results arrive through
 * CarInfomationHandler. A city row opens CitySelectActivity for a result, and the returned city
 * fields are stored in this activity's fields. The next button checks that both a car type and a
 * city were chosen before starting CarBreakSearch with the stored city fields.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.traffic.vehicleViolation.adapter.CarTypeAdapter;
import com.eldero.android.product.components.traffic.vehicleViolation.model.CarTypeRequest;
import com.eldero.android.product.components.traffic.vehicleViolation.model.ViolationRecord;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

@SuppressLint({"CutPasteId", "HandlerLeak"})
public class CarInfomation extends BaseActivity implements View.OnClickListener {
	private Button backButton; //返回
	private TextView nextView; //查询车辆违章
	private Spinner carTypeSpinner; //车辆类型
	private TextView cityText; //选择城市区域
	private RelativeLayout cityLayout; //选择城市区域布局
	// Shared with CarInfomationHandler, which replaces the contents after the load. Index 0 always
	// holds the placeholder prompt.
	ArrayList<ViolationRecord> carTypes = new ArrayList<ViolationRecord>(); //保存车辆类型
	CarTypeAdapter carTypeAdapter;
	private CarTypeRequest carTypeLoader;
	private Handler handler;
	
	private String cityName;
	private String engine;
	private String engineNo;
	private String classA;
	private String classANo;
	private String cityCode;
	private String abbr;
	
	
	//获取布局ID
	private void findViews(){
		backButton = (Button) this.findViewById(R.id.back);
		nextView = (TextView) this.findViewById(R.id.next);
		carTypeSpinner = (Spinner) this.findViewById(R.id.cartype_spinner);
		cityText = (TextView) this.findViewById(R.id.select_city);
		cityLayout = (RelativeLayout) this.findViewById(R.id.relativeLayout_02);
	}
	
	//初始化数据
	protected void initData(){
		// The handler must exist before CarTypeRequest is built, because the loader posts its
		// results to it.
		handler = new CarInfomationHandler(this);
		carTypeLoader = new CarTypeRequest(this, handler);
		
		nextView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
	}
	
	//初始化下拉列表
	private void initSpinner(){
		// The placeholder at position 0 stands for "no type chosen". onClick rejects position 0,
		// and the handler re-adds this entry when the real types arrive.
		carTypes.add(new ViolationRecord("--请选择车辆类型--", "0"));
		carTypeAdapter = new CarTypeAdapter(carTypes, this);		
		carTypeSpinner.setAdapter(carTypeAdapter);
		// The request runs asynchronously. Until the handler fills the list, the spinner offers
		// only the placeholder, so the search cannot be started.
		carTypeLoader.requestCarTypes();
		carTypeSpinner.setOnItemSelectedListener(new CarInfomationSpinnerListener(this));
	}
	
	/**
	 * 设置spinner默认选择项
	 */
	int selectedPosition = 0;
	
	// 接收城市选择结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the startActivityForResult call made for the city row.
		switch (requestCode) {
		case 1:
			// Only a tapped city sets RESULT_OK. Leaving the city screen with back keeps the
			// earlier city fields and text unchanged.
			if (resultCode == RESULT_OK) {
				cityName = data.getStringExtra("province");
				engine = data.getStringExtra("engine");
				engineNo = data.getStringExtra("engineno");
				classA =data.getStringExtra("classa");
				classANo = data.getStringExtra("classano");
				cityCode = data.getStringExtra("city_code");
				abbr = data.getStringExtra("abbr");
				cityText.setText(cityName);
			}
			break;
		}
	}
	//单击事件监听
	@Override
	public void onClick(View v) {
		//定义跳转所需参数
		Intent intent = new Intent();
		if(v.getId() == R.id.back){    //返回
			this.finish();
		}else if(v.getId() == R.id.next){  //查询
			String city = cityText.getText().toString().trim();
			// Position 0 is the placeholder, so this blocks the search until a real car type is
			// selected.
			if(carTypeSpinner.getSelectedItemPosition() == 0){//检验车辆类型
				Toast.makeText(this, "请选择车辆类型", Toast.LENGTH_SHORT).show();
			}else if("".equals(city)){ //检验城市
				Toast.makeText(this, "请选择城市区域", Toast.LENGTH_SHORT).show();
			}else{
				intent.setClass(this, CarBreakSearch.class);
				intent.putExtra("engine", engine);
				intent.putExtra("engineno", engineNo);
				intent.putExtra("classa", classA);
				intent.putExtra("classano", classANo);
				intent.putExtra("city_code", cityCode);
				intent.putExtra("abbr", abbr);
				startActivity(intent);
			}
		}else if(v.getId() == R.id.relativeLayout_02){ //选择城市
			// Opens the city picker with request code 1, which onActivityResult handles.
			intent.setClass(this, CitySelectActivity.class);
			startActivityForResult(intent, 1);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: views must be found before initData attaches listeners, and the loader
		// must exist before initSpinner starts the request.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_infomation);
		findViews();
		initData();
		initSpinner();
	}
	
	@Override
	protected void onResume() {
		// Reapplies the position last recorded by CarInfomationSpinnerListener when the screen
		// returns to the foreground.
		super.onResume();
		// 设置默认spinner的选项
		carTypeSpinner.setSelection(selectedPosition);
	}
	
}
