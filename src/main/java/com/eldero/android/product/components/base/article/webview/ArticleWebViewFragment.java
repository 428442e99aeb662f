/*
 * Shows one article in a WebView with back, font, original, favorite, share and comment buttons,
 * and reacts to horizontal swipes. onActivityCreated reads the list entity and the return-target
 * name from its arguments, starts a thread that writes the app logo as a fallback share image,
 * then calls initView, initHandler and initEvent in that order. The order matters because
 * initEvent hands the handler to the presenter, the favorites DAO and the stats controller, which
 * post their results to it. ContentHandler hides the progress bar and passes the HTML to
 * showContent, and the separate listener classes read and write this fragment's package-private
 * fields directly.
 */
package com.eldero.android.product.components.base.article.webview;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldero.android.product.components.BackPressListener;
import com.eldero.android.product.components.base.picture.PictureLauncher;
import com.eldero.android.product.components.base.picture.article.ArticleInfo;
import com.eldero.android.product.components.base.picture.article.ArticlePresenter;
import com.eldero.android.product.components.base.favorite.db.FavoriteDao;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.interaction.model.PariseController;
import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.util.ImageDownloader;
import com.eldero.android.platform.util.PreferenceHelper;
import com.eldero.android.product.net.AppConfig;
import com.eldero.android.product.net.DebugLog;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 文章详情基类
 */
public class ArticleWebViewFragment extends Fragment implements
		GestureDetector.OnGestureListener, View.OnTouchListener, BackPressListener {

	protected LinearLayout nodatalayout;
	protected ProgressBar progressBar;
	protected WebView webView;
	protected TextView commentnumtxt;
	protected Button commentBtn, shareBtn, backBtn, fontBtn, originalBtn, collectBtn;

	/**
	 * Set by saveDefaultImage on ContentLoadThread; ShareClickListener falls back to it when
	 * imageDirPath is unset.
	 */
	String defaultImagePath;
	/**
	 * Per-article folder built by prepareShareImage from the resource and info ids; it stays null
	 * until the first share.
	 */
	String imageDirPath;
	String fontSize = "";//字体大小
	/**
	 * Holds the HTML as last delivered by ContentHandler, before showContent rewrites the font
	 * size in its own copy.
	 */
	String content = "";
	/**
	 * Activity class name from the "tragetName" argument; goBack launches it when it is non-empty.
	 */
	protected String targetName;
	/**
	 * Comma-split image URLs from the entity; only index 0 is used for sharing.
	 */
	String[] imageUrls;
	/**
	 * Mirrors the favorites table for this article; CollectClickListener flips it together with
	 * the entity flag and the button image.
	 */
	boolean iscollected = false;

	/**
	 * Replaced by the "listEntity" argument in onActivityCreated; this default instance remains
	 * when no arguments are given.
	 */
	protected InfoListEntity entity = new InfoListEntity();
	/**
	 * Replaced by ContentHandler when the article arrives, so original-link and share data come
	 * from this default instance until then.
	 */
	protected ArticleInfo contentEntity = new ArticleInfo();

	ArticlePresenter contentLoader;
	FavoriteDao db;
	PreferenceHelper preferenceHelper;
	/**
	 * Created in initHandler, which must run before initEvent passes it to the presenter, the DAO
	 * and the stats controller.
	 */
	private Handler _handler;
	private PariseController interactionManager;
	private GestureDetector gestureDetector;
	private ArticleWebViewClient defaultWebViewClient;

	/**
	 * js接口
	 */
	private PictureLauncher jsInterface;
	/** 字体设置 */
	protected View.OnClickListener fontListener = new FontSizeClickListener(this);

	private View.OnClickListener backListener = new BackClickListener(this);

	/** 原文 */
	public View.OnClickListener originalListener = new OriginalClickListener(this);

	/** 评论 */
	public View.OnClickListener commentListener = new CommentClickListener(this);

	/** 收藏 **/
	public View.OnClickListener collectListener = new CollectClickListener(this);

	/** 分享 */
	public View.OnClickListener shareListener = new ShareClickListener(this);

	private View view;
	/** 手势最小识别距离 */
	private int flingMinDistanceX;
	private int flingMaxDistanceY;

	/**
	 * 获取控件句柄
	 */
	private void initView() {
		commentBtn = (Button) view.findViewById(R.id.content_comment);
		shareBtn = (Button)view.findViewById(R.id.content_share);
		fontBtn = (Button)view.findViewById(R.id.font_set);
		collectBtn = (Button)view.findViewById(R.id.content_collect);
		originalBtn = (Button) view.findViewById(R.id.content_oritext);
		backBtn = (Button)view.findViewById(R.id.content_back);
		webView = (WebView)view.findViewById(R.id.content_webview);
		commentnumtxt = (TextView)view.findViewById(R.id.comment_num_txt);
		progressBar = (ProgressBar) view.findViewById(R.id.content_progressbarloading);
		nodatalayout = (LinearLayout) view.findViewById(R.id.content_nodata);

		if (AppConfig.commentEnabled) {//如果设置中评论功能开启，则显示评论按钮
			commentBtn.setVisibility(View.VISIBLE);
		}else {
			commentBtn.setVisibility(View.GONE);
		}
		
		if (AppConfig.shareEnabled) {//如果设置中分享功能开启，则显示分享按钮
			shareBtn.setVisibility(View.VISIBLE);
		}else{
			shareBtn.setVisibility(View.GONE);
		}
		// Both calls need the activity window and the webView found above, so they run last.
		initScreen();
		initWebView();
	}

	/**获取屏幕大小，初始化文章滑动关闭的坐标*/
	private void initScreen() {
		// 设置手势识别范围
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// Thresholds scale from a 720x1280 reference. On a 1080x1920 screen they come to
		// 1080*80/720 = 120 px across and 1920*150/1280 = 225 px down. Multiplying before dividing
		// keeps integer rounding small.
		flingMinDistanceX = width * 80 / 720;
		flingMaxDistanceY = height * 150 / 1280;
	}

	/**
	 * 将应用图标保存为默认分享图片
	 */
	final void saveDefaultImage() {
		try {
			defaultImagePath = AppConfig.storagePath + "default.png";
			File image = new File(defaultImagePath);
			// The logo is written once; an existing file is reused on later runs.
			if (!image.exists()) {
				image.createNewFile();
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						R.drawable.logo);
				FileOutputStream fout = new FileOutputStream(image);
				b.compress(Bitmap.CompressFormat.PNG, 100, fout);
				fout.flush();
				fout.close();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化webView
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initWebView() {
		// 启用javascript
		jsInterface = new PictureLauncher(getActivity());
		webView.setBackgroundColor(0); // 背景透明
		webView.setWebViewClient(defaultWebViewClient);
		webView.setVerticalScrollBarEnabled(false);
		webView.setLongClickable(true);
		// Exposes PictureLauncher to page scripts as "methods"; page calls work because JavaScript
		// is enabled below, before any content loads.
		webView.addJavascriptInterface(jsInterface, "methods");
		// Touches feed onTouch and the gesture detector, which drives the swipe actions in
		// onFling.
		webView.setOnTouchListener(this);

		WebSettings webSettings = webView.getSettings();
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Network images stay blocked until ArticleWebViewClient2.onPageFinished lifts the block.
		webSettings.setBlockNetworkImage(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setLoadsImagesAutomatically(true);// 设置是否加载网络图片
		webSettings.setJavaScriptEnabled(true);// 设置是否能执行JavaSript,true

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebChromeClient(new WebChromeClient());
		// This replaces the client set above, so ArticleWebViewClient2 handles link taps and page
		// completion.
		webView.setWebViewClient(new ArticleWebViewClient2(this));

		// The detector is created only here, so onTouch must not fire before initWebView has run.
		gestureDetector = new GestureDetector(getActivity(), this);
		// 设置长按事件触发有效 
		gestureDetector.setIsLongpressEnabled(true);

	}

	/**
	 *初始化管理器及事件监听器
	 */
	private void initEvent() {

		preferenceHelper = new PreferenceHelper(getActivity(), "jmport");
		contentLoader = new ArticlePresenter(getActivity(), _handler);
		db = new FavoriteDao(getActivity(), _handler);
		interactionManager = new PariseController(getActivity(),_handler);
		// 字体设置
		changeFontSize();
		
		//更新文章收藏状态
		iscollected = db.isFavorite(entity.getInfoId());
		// The stored state is copied onto the entity, which goBack returns to the caller.
		entity.setCollection(iscollected);
		if (iscollected) {
			collectBtn.setBackgroundResource(R.drawable.article_collectbtn_checked);
		}else {
			collectBtn.setClickable(true);
			collectBtn.setBackgroundResource(R.drawable.article_collectbtn);
		}
		
		backBtn.setOnClickListener(backListener);
		fontBtn.setOnClickListener(fontListener);
		originalBtn.setOnClickListener(originalListener);
		collectBtn.setOnClickListener(collectListener);
		shareBtn.setOnClickListener(shareListener);
		commentBtn.setOnClickListener(commentListener);
		
		// Loading starts only after the font size and listeners are ready; the result arrives
		// through _handler.
		loadContent();
	}

	private void loadContent() {
		progressBar.setVisibility(View.VISIBLE);
		contentLoader.loadArticle(entity);
	}

	@Override
	public View onCreateView(LayoutInflater mInflater, ViewGroup parent, Bundle savedInstanceState) {

		view = mInflater.inflate(R.layout.article_single_webview, parent, false);
		ViewUtils.inject(this, view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 获取传递过来的值
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A bundle without "listEntity" sets entity to null, and the log call below then
			// throws a NullPointerException.
			entity = (InfoListEntity) bundle.getSerializable("listEntity");
			DebugLog.logData("listEntity.getId->"+ entity.getId()+ ",listEntity.getInfoId->"
					+ entity.getInfoId());
			// The key is spelled "tragetName"; callers must put the value under exactly that key.
			targetName = bundle.getString("tragetName");
		}
		
		// Writes the default share image off the main thread while the views are set up.
		new ContentLoadThread(this).start();

		initView();

		initHandler();

		initEvent();

	}
	
	@Override
	public void handleBackPressed() {
		goBack();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (AppConfig.commentEnabled) {
			// interactionManager is set in initEvent, which runs before the first onResume.
			// Fetching on every resume updates the comment count after the user returns from the
			// comment list.
			interactionManager.fetchStats(entity.getInfoId(), entity.getResourceId(), 1);
		}
	}

	/** 更新字体大小 */
	private void changeFontSize() {
		// The default is 1 when nothing is stored; any other stored value leaves fontSize as it
		// was, which is initially the empty string.
		switch (preferenceHelper.getInt("font_pos", 1)) {// 0一号字体，1中字体，2小号字体
		case 0:
			fontSize = AppConfig.textSizeBig;
			break;
		case 1:
			fontSize = AppConfig.textSizeMedium;
			break;
		case 2:
			fontSize = AppConfig.textSizeNormal;
			break;
		default:
			break;
		}
	}

	/**
	 * 分享时下载第一张图片
	 */
	final void prepareShareImage() {
		if (entity.getImageurl() != null && !"".equals(entity.getImageurl())) {
			imageUrls = entity.getImageurl().split(",");
			// A bitmap already in the image loader's memory cache is saved directly. Otherwise
			// ImageDownloadThread fetches it, so the file may not exist yet when the share sheet
			// opens.
			List<Bitmap> bitmaps = com.nostra13.universalimageloader.utils.MemoryCacheUtils.findCachedBitmapsForImageUri(imageUrls[0], ImageLoader.getInstance().getMemoryCache());
			imageDirPath = AppConfig.storagePath + "res"
					+ entity.getResourceId() + "/" + "info"
					+ entity.getInfoId() + "/";
			if(bitmaps.size() > 0){
				ImageDownloader.saveBitmap(bitmaps.get(0), imageDirPath, FileUtils.getFileName(imageUrls[0]));
			}else {
				new ImageDownloadThread(this).start();
			}
		}
	}

	/**
	 * Keeps the text plus downUrl within 140 characters. With a 30-character URL the limit is 110,
	 * so a 200-character text is cut to 110. If that cut does not end in 。 . or !, its last 3
	 * characters become "...", giving 110 + 30 = 140.
	 */
	String truncateForShare(String content, String downUrl) {
		int legalLength = 140 - downUrl.length();
		String truncated = content;
		if (content.length() > legalLength) {
			truncated = content.substring(0, legalLength);
			if (!truncated.endsWith("。") && !truncated.endsWith(".") && !truncated.endsWith("!")) {
				truncated = truncated.substring(0, truncated.length() - 3) + "...";
			} 
		}
		return truncated + downUrl;
	}

	/**
	 * 显示内容
	 */
	void showContent(String content) {
		webView.clearView();
		// The sentinel "outime", null or empty content shows the no-data layout instead; the
		// buttons are enabled only for real content.
		if (!"outime".equals(content) && (content != null) && !"".equals(content)) {
			fontBtn.setEnabled(true);
			originalBtn.setEnabled(true);
			collectBtn.setEnabled(true);
			shareBtn.setEnabled(true);
			commentBtn.setEnabled(true);
			entity.setRead(true);
			// The HTML carries "size: " plus the medium size. Replacing it applies the stored
			// choice before the first render, and replaceAll reads the search text as a regular
			// expression.
			content = content.replaceAll("size: "+ AppConfig.textSizeMedium, "size: " + fontSize);
			webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
		} else {
			webView.setVisibility(View.GONE);
			nodatalayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The no-argument Handler binds to the calling thread's looper, here the main thread, so
	 * handleMessage runs there and may update views.
	 */
	@SuppressLint("HandlerLeak")
	public void initHandler() {
		// 通过Handler更新UI
		_handler = new ContentHandler(this);
	}
	
	/**
	 * 返回
	 */
	public void goBack() {
		// Inside IndexFrameActivity, going back opens the side menu instead of finishing.
		if (getActivity() instanceof IndexFrameActivity) {
			((IndexFrameActivity) getActivity()).showLeftMenu();
		}else {
			if (targetName != null && !"".equals(targetName)) {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(getActivity().getPackageName(), targetName));
				// resolveActivity gives null when no such activity is declared, which leaves exist
				// false.
				ComponentName cn = intent.resolveActivity(getActivity().getPackageManager());
				// cn为空表示目标页面不存在；否则检查它是否在最近的任务中运行
				boolean exist = false;
				if (cn != null) {
					// Only the 10 most recent tasks are checked, comparing each task's root
					// activity.
					List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) getActivity()
							.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(10);
					for (ActivityManager.RunningTaskInfo task : tasks) {
						if (task.baseActivity.equals(cn)) {
							exist = true;
							break;
						}
					}
				}
				if (exist) {
					// 还在运行，不重新开启
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else {
					startActivity(intent);
				}
				getActivity().finish();
			}else {
				// With no target, the entity, now marked read and carrying the favorite state,
				// goes back under result code 33.
				Intent intent = getActivity().getIntent();
				intent.putExtra("result", "readok");
				intent.putExtra("listEntity", entity);
				getActivity().setResult(33, intent);
				getActivity().finish();
				getActivity().overridePendingTransition(0, R.anim.activity_out);
			}
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Flings within the fast double-click window of ClickUtils are ignored.
		if (!ClickUtils.isFastDoubleClick()) {
			// A leftward swipe longer than flingMinDistanceX at over 5 px/s opens the comments.
			// This happens only when the comment button is visible and vertical drift stays within
			// flingMaxDistanceY.
			if (e1.getX() - e2.getX() > flingMinDistanceX && Math.abs(velocityX) > 5) {
				if(Math.abs(e1.getY() - e2.getY()) > flingMaxDistanceY){
				}else if (commentBtn.getVisibility() == View.VISIBLE) {
					commentBtn.performClick();
				}
			}else if (e2.getX() - e1.getX() > flingMaxDistanceY) {
				if(Math.abs(e1.getY() - e2.getY()) > flingMaxDistanceY){
					
				}else {
					goBack();
				}
			}
		}
		
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}


	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}


	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

}
