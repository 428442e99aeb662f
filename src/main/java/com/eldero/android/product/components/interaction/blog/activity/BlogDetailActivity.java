/*
 * Shows one blog entry, passed in the launching Intent as a serializable extra, as HTML in a
 * WebView with a font-size choice and an optional share button. onCreate runs a fixed order: read
 * the entry (and start a thread that writes a default share image), bind the views, configure the
 * WebView, then build the HTML and render it. The content and fontSizeValue fields are shared with
 * this package's font listeners, which change the size and call showContent again.
 * ShareClickListener reads weiboDir and defaultImagePath from here to pick the image file it
 * shares.
 */
package com.eldero.android.product.components.interaction.blog.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.util.PreferenceHelper;
import com.eldero.android.product.components.base.picture.PictureLauncher;
import com.eldero.android.product.components.base.picture.article.ArticlePresenter;
import com.eldero.android.product.components.interaction.blog.model.BlogEntity;
import com.eldero.android.product.components.interaction.blog.model.BlogModel;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlogDetailActivity extends Activity {
	BlogEntity blogEntity = new BlogEntity();
	/**
	 * HTML built once in setupData and never rewritten, so every size change starts again from
	 * text that still carries the medium size.
	 */
	String content = "";
	/**
	 * Stays empty when the stored font position is not 0, 1 or 2.
	 */
	String fontSizeValue = "";
	/**
	 * Assigned only when DefaultImageThread runs ensureDefaultImage, so it is null until that
	 * thread reaches it.
	 */
	String defaultImagePath;
	protected Button fontButton;
	/**
	 * Listeners are built during field initialisation with this activity, but they read its fields
	 * only when clicked, which happens after onCreate has filled them.
	 */
	protected View.OnClickListener fontClickListener = new FontDialogClickListener(
			this);
	private View.OnClickListener backClickListener = new BackClickListener(this);
	public View.OnClickListener shareClickListener = new ShareClickListener(
			this);
	public Button collectButton;
	protected Button commentButton;
	protected Button originalTextButton;
	public Button shareButton;
	protected Button backButton;
	String weiboDir = AppConfig.cacheDir
			+ "weibo/";
	protected WebView webView;
	private BlogModel blogModel;
	ArticlePresenter dialogHelper;
	PreferenceHelper prefs;
	/**
	 * Exposed to page scripts under the name "methods" in setupWebView.
	 */
	private PictureLauncher jsMethods;

	/**
	 * The default image is written on a separate thread because it decodes a resource and
	 * compresses it to a file.
	 */
	private void loadIntentEntity() {
		blogEntity = (BlogEntity) getIntent().getSerializableExtra(
				"microBlogEntity");
		new DefaultImageThread(this).start();
	}

	/**
	 * The parameter shadows the field, so the stored HTML is left unchanged. Each "size: "
	 * followed by the medium size becomes the chosen size: with position 0, every "size: <medium>"
	 * is rewritten as "size: <big>". replaceAll reads the medium text as a regular expression.
	 */
	final void showContent(String content) {
		// Drops the previous page before the resized HTML is loaded.
		webView.clearView();
		content = content.replaceAll("size: " + AppConfig.textSizeMedium,
				"size: " + fontSizeValue);
		webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
	}

	final String extractUrl(String weibosubtext) {
		Pattern p1 = Pattern.compile("http://[^ ]*");// 抽出网址
		Matcher m1 = p1.matcher(weibosubtext);
		String url = "";
		while (m1.find()) {
			url = m1.group();
		}
		return url;
	}

	/**
	 * Writes the logo as a PNG once; an existing file is kept. Any error is printed and swallowed,
	 * and the path is still set.
	 */
	final void ensureDefaultImage() {
		try {
			defaultImagePath = AppConfig.cacheDir
					+ "default.png";
			File imageFile = new File(defaultImagePath);
			if (!imageFile.exists()) {
				imageFile.createNewFile();
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.logo);
				FileOutputStream out = new FileOutputStream(imageFile);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collect, original-text and comment buttons are always hidden; the share button follows
	 * AppConfig.shareEnabled.
	 */
	private void bindViews() {
		this.shareButton = ((Button) findViewById(R.id.content_share));
		this.fontButton = ((Button) findViewById(R.id.font_set));
		this.collectButton = ((Button) findViewById(R.id.content_collect));
		this.backButton = ((Button) findViewById(R.id.content_back));
		this.commentButton = ((Button) findViewById(R.id.content_comment));
		this.originalTextButton = ((Button) findViewById(R.id.content_oritext));
		this.webView = ((WebView) findViewById(R.id.content_webview));
		this.collectButton.setVisibility(View.GONE);
		this.originalTextButton.setVisibility(View.GONE);
		this.commentButton.setVisibility(View.GONE);
		if (AppConfig.shareEnabled) {
			this.shareButton.setVisibility(View.VISIBLE);
		} else {
			this.shareButton.setVisibility(View.GONE);
		}
		this.fontButton.setEnabled(true);
		this.shareButton.setEnabled(true);
	}

	/**
	 * Saves the post picture as weiboDir/<FileUtils name>.png. A null or empty URL is skipped, and
	 * an existing file is kept. If the image loader's memory cache holds a bitmap for that URI,
	 * the first one is written at once; otherwise WeiboImageThread downloads it in the background,
	 * so the file may not exist yet when this returns.
	 */
	final void cacheWeiboImage(String weibopic) {
		if ((weibopic != null) && (!"".equals(weibopic))) {
			List<Bitmap> bitList = MemoryCacheUtils.findCachedBitmapsForImageUri(weibopic, ImageLoader.getInstance().getMemoryCache());
			try {
				File f = new File(weiboDir);
				if (!f.exists()) {
					f.mkdirs();
				}
				File imageFile = new File(weiboDir,
						FileUtils.getFileName(weibopic) + ".png");
				if (!imageFile.exists()) {
					if (bitList.size() > 0) {
						FileOutputStream out = new FileOutputStream(imageFile);
						bitList.get(0).compress(
								Bitmap.CompressFormat.PNG, 100, out);
						out.flush();
						out.close();
					} else {
						new WeiboImageThread(this, weibopic).start();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Enables JavaScript and binds PictureLauncher so page scripts can call it. A colour of 0
	 * gives a transparent background, and the wide viewport with overview mode fits the page to
	 * the screen width.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		jsMethods = new PictureLauncher(this);
		webView.setBackgroundColor(0);
		webView.setVerticalScrollBarEnabled(false);
		webView.setLongClickable(true);
		webView.addJavascriptInterface(jsMethods, "methods");
		WebSettings webSettings = this.webView.getSettings();
		webSettings.setBlockNetworkImage(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
	}

	/**
	 * Must run after bindViews because it attaches listeners to the buttons. The font position
	 * comes from the "jmport" preferences key "font_pos" and defaults to 1, the medium size.
	 * Position 0 maps to big and 2 to normal.
	 */
	private void setupData() {
		this.prefs = new PreferenceHelper(this, "jmport");
		this.blogModel = new BlogModel(this, null);
		this.dialogHelper = new ArticlePresenter(this, null);
		this.backButton.setOnClickListener(this.backClickListener);
		this.fontButton.setOnClickListener(this.fontClickListener);
		this.shareButton.setOnClickListener(this.shareClickListener);
		this.content = this.blogModel.buildDetailHtml(this.blogEntity);
		switch (this.prefs.getInt("font_pos", 1)) {
		default:
			break;
		case 0:
			this.fontSizeValue = AppConfig.textSizeBig;
			break;
		case 1:
			this.fontSizeValue = AppConfig.textSizeMedium;
			break;
		case 2:
			this.fontSizeValue = AppConfig.textSizeNormal;
		}
		// Runs after the switch so the first render already uses the stored size.
		showContent(this.content);
	}

	/**
	 * loadIntentEntity comes first so buildDetailHtml has the entry; bindViews comes before
	 * setupWebView and setupData because both use the view fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article_single_webview);
		loadIntentEntity();
		bindViews();
		setupWebView();
		setupData();
	}
}
