/*
 * Drives the letter-writing screen. onCreate binds the views, reads the group id, builds the
 * result handler and then attaches listeners for visibility, attachments, submission and text
 * changes. onActivityResult takes a picked picture, a camera shot or a recording, keeps it in
 * imageFile or audioFile, and shows the attachment area. A public static instance holds the screen
 * created last and is cleared when that screen is destroyed. isValidPhone and isValidEmail provide
 * checks on the contact fields.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.product.dialog.PhotoChooseDialog;
import com.eldero.lxzw.jmportal.activity.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 写信页面
 * 
 */
@SuppressLint("SdCardPath")
public class LeaderMailWrite extends BaseActivity{
	public Button backButton;
	private Button submitButton;
	private RelativeLayout imageUploadLayout;
	private RelativeLayout voiceUploadLayout;
	Button publicButton;
	Button privateButton;
	/**
	 * Set in onCreate. When several screens are alive, it holds the one created last.
	 */
	public static LeaderMailWrite instance = null;
	
	@Override
	protected void onDestroy() {
		// Clearing only while it still points here keeps an older screen's destroy from wiping a
		// newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	EditText titleInput;
	EditText nameInput;
	EditText mailInput;
	EditText phoneInput;
	EditText contentInput;
	TextView textNum;
	LinearLayout uploadLayout;
	ImageView pictureView;
	ImageView audioView;
	ProgressDialog progressDialog;
	Handler handler;

	String userId;
	String titleText;
	String nameText;
	String phoneText;
	String emailText;
	String contentText;

	/**
	 * Starts as "1".
	 */
	String publicFlag = "1";
	String groupId;
	private String draft = "";
	
	StringBuffer filePathBuffer = new StringBuffer();
	/**
	 * imageFile and audioFile stay null until onActivityResult sets them.
	 */
	File imageFile = null;
	File audioFile = null;

	/**
	 * Needs a non-null argument. Valid means exactly 11 characters starting with 13, 15 or 18:
	 * "13812345678" passes, while "17012345678" and the 10-character "1381234567" fail. No other
	 * characters are checked.
	 */
	final boolean isValidPhone(String phoneNum) {
	    boolean isValid = false;
	    if (phoneNum.length()!=11){
	        isValid = false;
	    } else {
	        String firstTwo = (String) phoneNum.subSequence(0, 2);
	        if ("13".equals(firstTwo) || "15".equals(firstTwo) || "18".equals(firstTwo)){
	            isValid = true;
	        } else {
	            isValid = false;
	        }
	    }
	    return isValid;
	}
	
	final boolean isValidEmail(String email){
		return email.matches("\\w+@\\w+\\.\\w+");
	}
	
	private void bindViews(){
		// userId comes from the private "user" preferences and is empty when none is stored.
		SharedPreferences sharedPre = getSharedPreferences("user", MODE_PRIVATE);  
		userId=sharedPre.getString("userId", "");
		backButton = (Button) findViewById(R.id.top_back_btn);
		submitButton = (Button) findViewById(R.id.top_submit_btn);
		publicButton = (Button) findViewById(R.id.gongkai_btn1);
		privateButton = (Button) findViewById(R.id.gongkai_btn2);
		titleInput = (EditText) findViewById(R.id.et_biaoti);
		nameInput = (EditText) findViewById(R.id.et_name);
		mailInput = (EditText) findViewById(R.id.et_mail);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		contentInput = (EditText) findViewById(R.id.et_content);
		imageUploadLayout = (RelativeLayout) findViewById(R.id.image_up_rl);
		voiceUploadLayout = (RelativeLayout) findViewById(R.id.voice_up_rl);
		textNum = (TextView) findViewById(R.id.text_num);
		uploadLayout = (LinearLayout) findViewById(R.id.upfile_linear);
		pictureView = (ImageView) findViewById(R.id.picture);
		audioView = (ImageView) findViewById(R.id.audio);
		
	}

	@SuppressLint("HandlerLeak")
	protected void initData(){
		Intent i = getIntent();
		// getStringExtra gives null when the caller passes no groupId.
		groupId = i.getStringExtra("groupId");
		handler = new LeaderMailWriteResultHandler(this);
	}

	private void setListeners(){
		backButton.setOnClickListener(new LeaderMailWriteBackListener(this));
		publicButton.setOnClickListener(new LeaderMailWritePublicListener(this));
		privateButton.setOnClickListener(new LeaderMailWritePrivateListener(this));
		imageUploadLayout.setOnClickListener(new LeaderMailWriteFirstTypeListener(this));
		voiceUploadLayout.setOnClickListener(new LeaderMailWriteSecondTypeListener(this));
		submitButton.setOnClickListener(new LeaderMailWriteSubmitListener(this));
		contentInput.addTextChangedListener(new LeaderMailWriteTextWatcher(this));
		pictureView.setOnLongClickListener(new LeaderMailWriteClearExtraLongClickListener(this));
		audioView.setOnLongClickListener(new LeaderMailWriteClearLongClickListener(this));
	}

	@SuppressLint("SdCardPath") 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The three request-code checks are independent ifs, and each also needs non-null result
		// data.
		if (requestCode == PhotoChooseDialog.REQUEST_CODE_NONE && data!=null) {
			Uri uri = data.getData();
			if( uri != null){
				imageFile = FileUtils.getFileFromUri(this, uri);
				ImageLoaderHelper.displayImage("file://" + imageFile.getPath(), pictureView,new LeaderMailWriteImageLoadListener(this));
				uploadLayout.setVisibility(View.VISIBLE);
				pictureView.setVisibility(View.VISIBLE);
			}

		}
		
		if(requestCode == PhotoChooseDialog.REQUEST_TAKE_PHOTO && data != null) {      
                Bundle extras = data.getExtras();  
                if (extras != null) {  
                    // The camera returns its image in the "data" extra as a Bitmap.
                    Bitmap bitmap = (Bitmap) extras.get("data");   
                    File path=new File("/mnt/sdcard/Camera/");
                    if(!path.exists()) {
                    	path.mkdirs();
                    }
                    FileOutputStream b = null;  
                    try {  
                        // Each shot is written to the same fixed file as a JPEG at quality 100,
                        // replacing any earlier one.
                        b = new FileOutputStream("/mnt/sdcard/Camera/pic.jpg");  
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
                	} catch (FileNotFoundException e) {  
                        e.printStackTrace();  
                        // If the file cannot be opened, imageFile and the preview stay as they
                        // were.
                        return;
                    } finally {  
                        // The stream is flushed and closed even when compress throws, and close
                        // errors are only printed.
                        if (b != null) {
                            try {  
                                b.flush();  
                                b.close();  
                            } catch (IOException e) {  
                                e.printStackTrace();  
                            }  
                        }
                    }     
                    imageFile = new File("/mnt/sdcard/Camera/pic.jpg");
                    pictureView.setImageBitmap(bitmap);
                    uploadLayout.setVisibility(View.VISIBLE);
    				pictureView.setVisibility(View.VISIBLE);
                }
        }  

		if (requestCode == PhotoChooseDialog.REQUEST_RECORD_AUDIO && data != null && data.getData() != null) {
			Uri uri = data.getData();
			String temp = uri.toString();
			// Each recording is copied to this one fixed file, overwriting the previous copy.
			audioFile = new File("/mnt/sdcard/download/" + "1.mp3");

			// For file URIs with a part after "sound_recorder", that part is URL-decoded and read
			// from the fixed recorder folder. Other URIs are resolved through FileUtils.
			if (temp.startsWith("file") && temp.split("sound_recorder").length > 1) {
				String[] strs = temp.split("sound_recorder");
				strs[1] = Uri.decode(strs[1]);
				FileUtils.copyFile(new File(
						"/mnt/sdcard/MIUI/sound_recorder" + strs[1]), audioFile);

			} else {
				FileUtils.copyFile(FileUtils.getFileFromUri(this, uri),
						audioFile);
			}

			uploadLayout.setVisibility(View.VISIBLE);
			audioView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leadermail_write);
		instance = this;
		// bindViews comes before setListeners because every listener is attached to a view it
		// finds.
		bindViews();
		initData();
		setListeners();
	}

}
