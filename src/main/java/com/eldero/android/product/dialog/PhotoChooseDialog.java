/*
 * Bottom-sheet dialog offering photo capture, album pick and audio recording. onCreate sets the
 * layout, pins the window to the bottom at full display width, then has initViews show the image
 * row or the audio row by type. It gives each option a listener that holds this dialog. The
 * listeners cast the package-private context field to Activity to start pickers with the REQUEST_
 * constants, so the caller must be an Activity and handle these codes in onActivityResult.
 */
package com.eldero.android.product.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.lxzw.jmportal.activity.R;

/**
 * 图片、音频选择对话框
 * 
 */
public class PhotoChooseDialog extends AlertDialog {
	Context context;
	/**
	 * Request codes passed to startActivityForResult; the calling activity tells results apart by
	 * these values, so they must stay distinct.
	 */
	public static int REQUEST_CODE_NONE = 0;
	public static int REQUEST_TAKE_PHOTO = 1;
	public static int REQUEST_PICK_ALBUM = 2;
	public static int REQUEST_CROP_PHOTO = 3;
	public static int REQUEST_PREVIEW_PHOTO = 4;
	public static int REQUEST_RECORD_AUDIO = 5;
	
	private int type;  //1为照片 ，2为音频
	
	private LinearLayout imageLinear, audioLinear;
	private TextView takePhotoText;
	private TextView albumText;
	private TextView audioText;
	private TextView cancelText;
	public PhotoChooseDialog(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
	}
	
	public void initViews()
	{
		imageLinear = (LinearLayout) findViewById(R.id.image_linear);
		audioLinear = (LinearLayout) findViewById(R.id.audio_linear);
		
		takePhotoText = (TextView)findViewById(R.id.takephoto);
		
		
		albumText = (TextView)findViewById(R.id.album);
		audioText = (TextView)findViewById(R.id.audio_txt);
		cancelText = (TextView)findViewById(R.id.cancle);
		// Any type other than 1 or 2 leaves both rows as the layout defines them.
		if(type == 1){
			imageLinear.setVisibility(View.VISIBLE);
			audioLinear.setVisibility(View.GONE);
		}else if(type == 2){
			imageLinear.setVisibility(View.GONE);
			audioLinear.setVisibility(View.VISIBLE);
		}
		// Listeners are set on every option whichever row is visible; each gets this dialog so it
		// can dismiss it and reach its context.
		takePhotoText.setOnClickListener(new TakePhotoListener(this));
		albumText.setOnClickListener(new PickAlbumListener(this));
		
		audioText.setOnClickListener(new AudioRecordListener(this));
		cancelText.setOnClickListener(new CancelListener(this));
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_choose_bottom_dialog);
		// A tap outside the window dismisses the dialog, as the cancel option does.
		this.setCanceledOnTouchOutside(true);
		
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.GeneralDialogAnimation);
		Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Width becomes the full display width, so the sheet spans the screen edge to edge.
		p.width = d.getWidth(); // 宽度设置为屏幕
		dialogWindow.setAttributes(p);
		// Must follow setContentView, since findViewById in initViews needs the content in place.
		initViews();
	}
}
