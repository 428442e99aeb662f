/*
 * Composes a new question. The user picks a category tab, types text and an optional contact, can
 * attach pictures, video or audio, and then submits. The intent's "tragetBundle" supplies the
 * category list and any files already chosen. Picked or captured media come back through
 * onActivityResult, which appends them to fileList and disables conflicting upload buttons. On
 * submit the text and contact length are checked, a progress dialog is shown, and ReportSubmitTask
 * starts with at most the first two files, going through the ReportController built around
 * SendHandler. The category choice sits in static fields, so it outlives any one instance.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.platform.ActivityHolder;
import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.android.product.components.interaction.report.feedback.ReportClass;
import com.eldero.android.product.components.interaction.report.feedback.ReportController;
import com.eldero.android.product.components.interaction.report.feedback.ReportSubmitTask;
import com.eldero.lxzw.jmportal.activity.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 我要问发送新问题者
 */
public class ReportSendActivity extends Activity implements View.OnClickListener {
	/**
	 * Built in initListeners around uiHandler; it draws the category tabs and is handed to each
	 * ReportSubmitTask.
	 */
	private ReportController sortController;
	private RelativeLayout titleBar;
	private Button submitButton;
	private Button backButton;
	private Button settingButton;
	TextView numberText;
	EditText contentEdit; //记录内容的 EditText
	ImageView imagePreview;
	ImageView videoPreview;
	ImageView audioPreview;
	LinearLayout uploadLayout;
	private RadioGroup tabGroup;
	private TextView picSystemText;
	private TextView picLocationText;
	private TextView videoSystemText;
	private TextView videoLocationText;
	private TextView audioSystemText;
	private Handler uiHandler;
	
	private ArrayList sortList = new ArrayList();
	/**
	 * Static, so a new instance starts with the previous choice until loadIntentData overwrites
	 * it; it is 0 if it was never set.
	 */
	public   static int sortId ;
    public   static String sortName ;
    /**
     * Attachments in the order they were picked; only the first two are sent.
     */
    ArrayList fileList = new ArrayList();
    /**
     * Sent with the report unchanged, and starts as "1".
     */
    String isOpen = "1";
    boolean unsupportedInput;
    ProgressDialog uploadDialog;
    String lastText;
	private CheckBox agreeCheckBox;
	private RelativeLayout audioPopup;
	private RelativeLayout picPopup;
	private RelativeLayout videoPopup;
	
	int cursorPosition;

	private File[] attachFiles;
	private String sortIdText;
	
	/**
	 * Static, and cleared each time loadIntentData runs.
	 */
	public static boolean reloadFlag = false;
	
	
	private UserModel userInfoLoader;
	private UserInfoEntity userInfo;
	private String userId;
	private EditText contactEdit;
	/**
	 * Request codes for startActivityForResult. onActivityResult tells the results apart by these
	 * values alone, so they must stay distinct.
	 */
	public int requestPickImage = 0;// 选择一张照片
	public int requestCaptureImage = 1;// 拍摄一张新照片
	public int requestPickVideo = 2;// 选择一段视频
	public int requestCaptureVideo = 3;// 拍摄一段新的视频
	public int requestReserved = 4;//保留
	public int requestPickAudio= 5;// 选择一段音频
	/** [关键字匹配正则表达式] **/
	private final String patternText = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){2,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
	/** [定义关键字匹配规则] **/
	Pattern validPattern = Pattern.compile(patternText);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    	//将该Activity的实例保存到全局变量
		ActivityHolder.instance=this;
		setContentView(R.layout.report_send);
		// Order matters: initViews finds the widgets, initListeners creates uiHandler and
		// sortController, and only after that can loadIntentData draw tabs through sortController.
		initViews();
		initListeners();
		loadIntentData();
		
	}

	/**
	 * sortController adds one button per category to tabGroup, and SendTypeCheckListener then
	 * reacts to checks.
	 */
	private void setupTabs(final ArrayList sortList) {
		sortController.renderClassButtons( tabGroup,this, sortList);
		tabGroup.setOnCheckedChangeListener(new SendTypeCheckListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the screen comes back, including after a picker or camera returns, every
		// upload popup is hidden.
		audioPopup.setVisibility(View.GONE);
		picPopup.setVisibility(View.GONE);
		videoPopup.setVisibility(View.GONE);
	}

	/**
	 * [初始化控件]<br/>
	 * 
	 */
	public void initViews() {
		numberText = (TextView) findViewById(R.id.text_num);
		contentEdit = (EditText) findViewById(R.id.revelation_text);
		// Multi-line input that wraps instead of scrolling sideways.
		contentEdit.setSingleLine(false);
		contentEdit.setHorizontallyScrolling(false);
		titleBar = (RelativeLayout) findViewById(R.id.ask_rl);
		backButton = (Button) titleBar.findViewById(R.id.top_back_btn);
		backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		submitButton = (Button) titleBar.findViewById(R.id.top_submit_btn);
		submitButton.setVisibility(View.VISIBLE);
		videoPreview = (ImageView) findViewById(R.id.video);
		imagePreview = (ImageView) findViewById(R.id.img);
		audioPreview = (ImageView) findViewById(R.id.audio);
		uploadLayout = (LinearLayout) findViewById(R.id.upfile);
		upImage = (ImageView) findViewById(R.id.revelation_up_img);
		upVideo = (ImageView) findViewById(R.id.revelation_up_video);
		upAudio = (ImageView) findViewById(R.id.revelation_up_audio);
		audioPopup = (RelativeLayout) findViewById(R.id.audio_popview);
		picPopup = (RelativeLayout) findViewById(R.id.pic_popview);
		videoPopup = (RelativeLayout) findViewById(R.id.video_popview);
		tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
		picSystemText = (TextView) findViewById(R.id.pic_open_system);
		picLocationText = (TextView) findViewById(R.id.pic_open_location);
		videoSystemText = (TextView) findViewById(R.id.video_open_system);
		videoLocationText = (TextView) findViewById(R.id.video_open_location);
		audioSystemText = (TextView) findViewById(R.id.audio_open_system);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb);
		titleText = (TextView) titleBar.findViewById(R.id.top_title_txt);
        contactEdit = (EditText) findViewById(R.id.fact_revelation_deit);
		titleText.setText(("我要问"));
		settingButton = (Button) titleBar.findViewById(R.id.top_setting_btn);
		settingButton.setVisibility(View.GONE);
		// When no stored user comes back, userId stays null and is still passed on submit.
		userInfoLoader = new UserModel(this, null);
  	    userInfo = userInfoLoader.getUserInfo();
		if(userInfo != null){
			userId = userInfo.getUserId();
		}
		
	}

	ImageView upImage;
	ImageView upVideo;
	ImageView upAudio;
	private TextView titleText;
	/**
	 * [初始化监听器]<br/>
	 * 
	 */
	@SuppressLint("HandlerLeak")
	public void initListeners() {
		// uiHandler must exist before ReportController, which is built with it.
		uiHandler = new SendHandler(this);
        this.sortController = new ReportController(this,uiHandler);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		upImage.setOnClickListener(this);
		upVideo.setOnClickListener(this);
		upAudio.setOnClickListener(this);
		picSystemText.setOnClickListener(this);
		picLocationText.setOnClickListener(this);
		videoSystemText.setOnClickListener(this);
		videoLocationText.setOnClickListener(this);
		audioSystemText.setOnClickListener(this);
		agreeCheckBox.setOnCheckedChangeListener(new SendAnonymousListener(this));
		audioPreview.setOnLongClickListener(new SendFirstImageLongClickListener(this));
		videoPreview.setOnLongClickListener(new SendSecondImageLongClickListener(this));
		imagePreview.setOnLongClickListener(new SendAllImagesLongClickListener(this));
		contentEdit.addTextChangedListener(new SendContentWatcher(this));
	}
	
	public void loadIntentData(){
		reloadFlag = false;
		Intent intent = getIntent();
		// The launching intent must carry this bundle with a "sortList" entry, or the lines below
		// throw NullPointerException.
		Bundle bundle = intent.getBundleExtra("tragetBundle");
		sortList = (ArrayList)bundle.getSerializable("sortList");
		ArrayList files = (ArrayList)bundle.getSerializable("fileList");
		// Files passed in replace any files already held.
		if(files != null){
			this.fileList.clear();
			this.fileList.addAll(files);
		}
		
		// With no categories no tabs are drawn, and sortId and sortName keep their static values.
		if(sortList.size()>0){
			if(((ReportClass)sortList.get(0)).getClassId() != null && !("").equals(((ReportClass)sortList.get(0)).getClassId())){
				// The class id must be numeric text, for example "12" becomes 12; other text makes
				// parseInt throw.
				this.sortId = Integer.parseInt(((ReportClass)sortList.get(0)).getClassId());
			}
			this.sortName = ((ReportClass)sortList.get(0)).getClassName();
			this.setupTabs(this.sortList);
		}
		
	}

	@SuppressLint("SdCardPath")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so a cancelled picker leaves the form unchanged. Any
		// exception in the branches is printed and swallowed, so UI changes made before the
		// failure stay.
		if (resultCode == RESULT_OK) {

			try {
				// Decodes the picked file with ClickUtils' options to show a preview. After an
				// image is picked, the video button no longer responds.
				if (requestCode == requestPickImage) {// 获取照片图片
					Uri fileUri = data.getData();
					if (fileUri != null) {
						
						this.uploadLayout.setVisibility(View.VISIBLE);
						this.imagePreview.setVisibility(View.VISIBLE);
						mediaFile = FileUtils.getFileFromUri(this, fileUri);
						fileList.add(mediaFile);
						BitmapFactory.Options options = ClickUtils.getBitmapOptions(mediaFile.getPath());
						
						picBitmap = BitmapFactory.decodeFile(mediaFile.getPath(), options);
					
						imagePreview.setImageBitmap(picBitmap);
						this.upVideo.setClickable(false);
						
					}
				} else if (requestCode == requestCaptureImage && resultCode == RESULT_OK) {
					// Without EXTRA_OUTPUT the camera returns only a small Bitmap under the "data"
					// extra, and that Bitmap is what gets saved here.
					Bundle bundle = data.getExtras();
					if (bundle == null) {
						return;
					}
					
					this.uploadLayout.setVisibility(View.VISIBLE);
					this.imagePreview.setVisibility(View.VISIBLE);

					picBitmap = (Bitmap) bundle.get("data");
					imagePreview.setImageBitmap(picBitmap);
					// Creates the folder if needed. Every capture is written to the same pic.jpg,
					// so each one overwrites the file from the previous capture.
					mediaFile = new File("/mnt/sdcard/Camera/");
					if (!mediaFile.exists()) {
						mediaFile.mkdirs();
					}
					FileOutputStream out = null;
					try {
						out = new FileOutputStream("/mnt/sdcard/Camera/pic.jpg");
						picBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						try {
							if (out != null) {
								out.flush();
								out.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					File imageFile = new File("/mnt/sdcard/Camera/pic.jpg");
					fileList.add(imageFile);
					this.upVideo.setClickable(false);

				} else if (requestCode == requestPickVideo && resultCode == RESULT_OK) {// 视频
					Uri fileUri = data.getData();
					if (fileUri != null) {
						
						this.uploadLayout.setVisibility(View.VISIBLE);
						this.videoPreview.setVisibility(View.VISIBLE);
						mediaFile = FileUtils.getFileFromUri(this, fileUri);
						fileList.add(mediaFile);
						this.upImage.setClickable(false);
						this.upAudio.setClickable(false);
						
						
					}

				}
				else if (requestCode == requestCaptureVideo && resultCode == RESULT_OK) {

					this.uploadLayout.setVisibility(View.VISIBLE);
					this.videoPreview.setVisibility(View.VISIBLE);
					// The recorder returns the new clip's URI in data, which is resolved to a
					// file.
					mediaFile = FileUtils.getFileFromUri(this, data.getData());
					fileList.add(mediaFile);
					this.upImage.setClickable(false);
					this.upAudio.setClickable(false);

				}
				else if (requestCode == requestPickAudio && resultCode == RESULT_OK) {// 音频
					Uri fileUri = data.getData();
				    String url =	data.getData().toString();
					System.out.println("-----url------>"+url);
					this.uploadLayout.setVisibility(View.VISIBLE);
					this.audioPreview.setVisibility(View.VISIBLE);
					if(url.startsWith("file") && url.contains("sound_recorder")){//小米手机录音文件采用与其他程序不同的储存方式所以在此做判断处理 
						// Example: for a URI ending "sound_recorder/a%20b.amr", values[1] is
						// "/a%20b.amr". Decoding turns it into "/a b.amr", which is added to the
						// fixed folder path.
						String[] values = url.split("sound_recorder");
						values[1] = Uri.decode(values[1]);
						File file = new File("/mnt/sdcard/MIUI/sound_recorder"+values[1]);
						mediaFile = file;
					}else{
						mediaFile = FileUtils.getFileFromUri(this, fileUri);
					}
					// Only a non-null file becomes audioFile and goes into fileList; the video
					// button is disabled in either case.
					if(mediaFile!=null){
						audioFile = mediaFile;
						fileList.add(mediaFile);
					}
					this.upVideo.setClickable(false);
				}

			}catch(Exception ex){

				ex.printStackTrace();
			}

		}

	}
	/**
	 * The file from the latest pick or capture, overwritten by each result branch.
	 */
	private File mediaFile;
	/** The last picked recording, which the audio preview's long press removes. */
	File audioFile;
	/**
	 * Bitmap from the latest image result, shown in imagePreview.
	 */
	private Bitmap picBitmap;
	@Override
	public void onClick(View v) {
		// Each upload button toggles its own popup and hides the other two, so at most one popup
		// is open at a time.
		if (v.getId() == R.id.revelation_up_img) {
			if(picPopup.isShown()){
				picPopup.setVisibility(View.GONE);
			}else{
				picPopup.setVisibility(View.VISIBLE);
			}
			audioPopup.setVisibility(View.GONE);
			videoPopup.setVisibility(View.GONE);
		} else if (v.getId() == R.id.revelation_up_video) {
			if(videoPopup.isShown()){
				videoPopup.setVisibility(View.GONE);
			}else{
				videoPopup.setVisibility(View.VISIBLE);
			}
			audioPopup.setVisibility(View.GONE);
			picPopup.setVisibility(View.GONE);
		} else if (v.getId() == R.id.revelation_up_audio) {
			if(audioPopup.isShown()){
				audioPopup.setVisibility(View.GONE);
			}else{
				audioPopup.setVisibility(View.VISIBLE);
			}
			picPopup.setVisibility(View.GONE);
			videoPopup.setVisibility(View.GONE);
		} else if (v.getId() == R.id.audio_open_system) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			// Limits the content picker to AMR audio; the result comes back under
			// requestPickAudio.
			intent.setType("audio/amr");
			startActivityForResult(intent, requestPickAudio);
		} else if (v.getId() == R.id.pic_open_system) {
			// No output path is given, so the result arrives as a thumbnail Bitmap in the extras.
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			startActivityForResult(intent, requestCaptureImage);
		} else if (v.getId() == R.id.pic_open_location) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, requestPickImage);
		} else if (v.getId() == R.id.video_open_system) {
			
	 
	 
			Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//设置拍摄视频质量
			//设置视频文件大小
			int fileSize= 768000;
			// Quality 1 asks for high quality, and the size limit is in bytes: 768000 bytes is 750
			// KB. The duration limit below is 45 seconds.
			cameraIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,fileSize );
	 
			
			cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,45);//设置拍摄视频时间
			startActivityForResult(cameraIntent, requestCaptureVideo);
	 
	 
		} else if (v.getId() == R.id.video_open_location) {

			Intent intent = new Intent();
			intent.setType("video/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// A chooser with no title lets the user choose which app supplies the video.
			startActivityForResult(Intent.createChooser(intent, null), requestPickVideo);

		} else if (v.getId() == R.id.top_back_btn) {
			ClickUtils hide = new ClickUtils();
			// Hides the keyboard before closing the screen.
			hide.hideKeyboard(this);
			this.finish();

		} else if (v.getId() == R.id.top_submit_btn) {
			
			// A tap that follows the previous one too closely, as judged by ClickUtils, does
			// nothing.
			if(!ClickUtils.isFastDoubleClick()){
			String contentText = contentEdit.getText().toString();
			String contact = contactEdit.getText().toString();
			if(contentText == null || ("").equals(contentText)){
				Toast.makeText(this, "没有任何报料内容", Toast.LENGTH_SHORT).show();
				return;
			}
			// Contact may be empty, but more than 30 characters is rejected; for example, 31
			// characters shows the toast.
			if(!"".equals(contact) && contact.length()>30 ){
				Toast.makeText(this, "联系方式过长请重新输入", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Each submit creates and shows a new progress dialog.
			uploadDialog = new ProgressDialog(this);
			uploadDialog.setMessage("正在上传");
			uploadDialog.show();
			
			// Sends the static category id as text, for example 7 becomes "7".
			this.sortIdText = String.valueOf(this.sortId);
			// With no files, attachFiles keeps its previous value, which is null if never set.
			if(this.fileList.size() > 0){
				if(this.fileList.size() == 1){
					attachFiles = new File[]{(File) this.fileList.get(0)};
				}else if(this.fileList.size() >= 2){
					// With three or more files only the first two are sent; for example, five
					// picks still send fileList[0] and fileList[1].
					attachFiles = new File[]{(File) this.fileList.get(0),(File) this.fileList.get(1)};
				}
			}
			// The task runs through sortController, whose handler is the SendHandler built in
			// initListeners.
			new ReportSubmitTask(sortController, userId, contentText, attachFiles, this.sortIdText, this.isOpen, contact).execute();
			}
			
		}
		
		
	}

}
