/*
 * A full-screen photo browser with a paged gallery, a counter, a title and caption, and back,
 * comment, download, favorite, share and original-text buttons. onActivityCreated binds the views
 * and then calls initListeners, which creates PhotoHandler and the helpers that post to it, reads
 * the arguments in initData and builds the gallery. The arguments either carry a ready list of
 * image URLs, which hides the article actions, or carry ids that make ArticlePresenter load the
 * pictures later. In the second case PhotoHandler fills picUrls and pictureItems and rebuilds the
 * gallery. The listener, handler and thread classes in this package read and write the
 * package-private fields directly.
 */
package com.eldero.android.product.components.base.photo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.platform.widget.photoView.galleryWidget.GalleryAdapter;
import com.eldero.android.platform.widget.photoView.galleryWidget.GalleryViewPager;
import com.eldero.android.product.components.BackPressListener;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.favorite.db.FavoriteDao;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.picture.article.ArticleInfo;
import com.eldero.android.product.components.base.picture.article.ArticlePic;
import com.eldero.android.product.components.base.picture.article.ArticlePresenter;
import com.eldero.android.product.components.interaction.model.PariseController;
import com.eldero.android.product.components.interaction.comment.activity.CommentListActivity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 图片浏览类
 */
public class PhotoBrowserFragment extends Fragment implements View.OnClickListener, BackPressListener {

	private View rootView;
	/**
	 * These are the URLs the gallery pages through. When they are loaded from an article, index i
	 * matches pictureItems index i.
	 */
	ArrayList<String> picUrls = new ArrayList<String>();
	ArticleInfo pictureInfo = new ArticleInfo();
	ArrayList<ArticlePic> pictureItems = new ArrayList<ArticlePic>();
	GalleryViewPager viewPager;
	GalleryAdapter galleryAdapter;
	/**
	 * Static, so one detector is shared by every instance. It is created in initListeners and set
	 * to null in onDestroyView.
	 */
	public static GestureDetector gestureDetector;
	TextView pictureCountText, pictureTitleText, pictureTextView;
	RelativeLayout bottomBar, topBar;
	/**
	 * Index of the page shown. It starts from the "curPos" argument, and PageChangeListener then
	 * updates it.
	 */
	int curPos = 0;
	private String pictureText = "";
	private String pictureTitle = "";
	String hudongUrl = "";
	private String resourceId = "";
	private String titleId = "";
	private boolean collected = false;
	private Button backButton, commentButton, downButton, collectButton, shareButton, oriTextButton;
	private ArticlePresenter contentManager;
	private FavoriteDao favoriteManager;
	private PariseController commentManager;
	InfoListEntity infoListEntity;
	Handler handler;
	protected TextView commentNumText;
	/**
	 * Written by SaveImageThread on its own thread before it sends message 123, and read by
	 * PhotoHandler when that message arrives.
	 */
	boolean saveSuccess = true;
	/**
	 * Set in onCreateView from the type of the host activity. It decides which path exitPage
	 * takes.
	 */
	protected boolean inIndexFrame = true;// 是否在主页面内

	private void initViews() {
		pictureCountText = (TextView) rootView.findViewById(R.id.picture_count);
		pictureTitleText = (TextView) rootView.findViewById(R.id.picture_title);
		pictureTextView = (TextView) rootView.findViewById(R.id.picture_text);
		viewPager = (GalleryViewPager) rootView.findViewById(R.id.picture_viewPager);

		bottomBar = (RelativeLayout) rootView.findViewById(R.id.picture_bottom);
		topBar = (RelativeLayout) rootView.findViewById(R.id.picture_top);
		backButton = (Button) rootView.findViewById(R.id.picture_back);
		commentButton = (Button) rootView.findViewById(R.id.picture_comment);
		downButton = (Button) rootView.findViewById(R.id.picture_down);
		collectButton = (Button) rootView.findViewById(R.id.picture_collect);
		shareButton = (Button) rootView.findViewById(R.id.picture_share);
		oriTextButton = (Button) rootView.findViewById(R.id.picture_oritext);
		commentNumText = (TextView) rootView.findViewById(R.id.comment_num_txt);
		// The comment entry is shown only when AppConfig.commentEnabled is set, and sharing only
		// when AppConfig.shareEnabled is set. initData may hide both again.
		if (AppConfig.commentEnabled) {
			commentButton.setVisibility(View.VISIBLE);
		} else {
			commentButton.setVisibility(View.GONE);
		}
		if (AppConfig.shareEnabled) {
			shareButton.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.GONE);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initListeners() {

		// The handler must exist before the three helpers, which are constructed with it. initData
		// then uses favoriteManager and contentManager, so it has to run after them.
		handler = new PhotoHandler(this);
		contentManager = new ArticlePresenter(getActivity(), handler);
		favoriteManager = new FavoriteDao(getActivity(), handler);
		commentManager = new PariseController(getActivity(), handler);

		initData();
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		downButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		oriTextButton.setOnClickListener(this);
		// gestureListener is a field initializer, so it is already set when this runs.
		gestureDetector = new GestureDetector(getActivity(), gestureListener);
		viewPager.setOnTouchListener(new GalleryTouchListener());
		refreshGallery();
	}

	private void initData() {
		Bundle bundle = this.getArguments();//得到从Activity传来的数据
		if (bundle != null) {
			ArrayList<String> imgs = bundle.getStringArrayList("pic_imgs");
			curPos = bundle.getInt("curPos", 0);
			pictureText = bundle.getString("picture_text");
			pictureTitle = bundle.getString("picture_title");
			resourceId = bundle.getString("resourceid");
			titleId = bundle.getString("titleid");
			infoListEntity = (InfoListEntity) bundle.getSerializable("infoListEntity");
			// With a non-empty URL list, this branch hides the comment count, comment, favorite,
			// share and original-text buttons, overriding the AppConfig-based visibility set in
			// initViews.
			if (imgs != null && imgs.size() > 0) {
				commentNumText.setVisibility(View.GONE);
				commentButton.setVisibility(View.GONE);
				collectButton.setVisibility(View.GONE);
				shareButton.setVisibility(View.GONE);
				oriTextButton.setVisibility(View.GONE);
				picUrls.clear();
				picUrls.addAll(imgs);
				pictureCountText.setText((curPos + 1) + "/" + picUrls.size());
				pictureTitleText.setText(pictureTitle);
				pictureTextView.setText(pictureText);
			} else {
				// In article mode the favorite state is looked up by titleId and copied onto the
				// infoListEntity passed in the arguments. This branch relies on that entity being
				// present.
				collected = favoriteManager.isFavorite(titleId);
				infoListEntity.setCollection(collected);
				if (collected) {
					collectButton.setBackgroundResource(R.drawable.article_collectbtn_checked);
				} else {
					collectButton.setBackgroundResource(R.drawable.photo_collectbtn);
				}
				// The pictures arrive later as an ArticlePresenter.MSG_PICS message to
				// PhotoHandler.
				contentManager.loadPictures(titleId, resourceId);
			}
		}
	}

	/**
	 * 组装分享的文字.
	 */
	private String buildShareText(String shareText, String url) {
		String rtn = shareText;
		// For example, with a 40-character URL legalLength is 100. A 120-character text is then
		// cut to 100 characters. If it does not end in "。", "." or "!", its last 3 characters are
		// replaced by "...", keeping 100, and the URL is appended for 140 in total.
		int legalLength = 140 - url.length();
		// 文字加链接最多140字
		if (shareText.length() > legalLength) {
			rtn = shareText.substring(0, legalLength);
			if (!rtn.endsWith("。") && !rtn.endsWith(".") && !rtn.endsWith("!")) {
				rtn = rtn.substring(0, rtn.length() - 3);
				rtn += "...";
			}
		}
		rtn += url;
		return rtn;
	}

	/**
	 * 初始化图片画廊widgets.
	 */
	public void refreshGallery() {
		// With an empty list nothing changes. This runs from initListeners and again from
		// PhotoHandler once the pictures have loaded.
		if (picUrls.size() > 0) {
			galleryAdapter = new GalleryAdapter(getActivity(), picUrls);
			viewPager.setAdapter(galleryAdapter);
			viewPager.setCurrentItem(curPos);
			galleryAdapter.setPageChangeListener(new PageChangeListener(this));
		}
	}

	/**
	 * 退出该页面到之前页面(新闻列表或者首页)
	 */
	public void exitPage() {
		// Inside IndexFrameActivity the page just reveals the left menu. Anywhere else the host
		// activity finishes with the exit animation, after first returning result code 44 with
		// "readok" and the entity, if the entity exists.
		if (inIndexFrame) {
			((IndexFrameActivity) getActivity()).showLeftMenu();
		} else {
			if (infoListEntity != null) {
				Intent intent = getActivity().getIntent();
				intent.putExtra("result", "readok");
				intent.putExtra("listEntity", infoListEntity);
				getActivity().setResult(44, intent);
			}
			getActivity().finish();
			getActivity().overridePendingTransition(0, R.anim.activity_out);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.photo_browser, container, false);
		// inIndexFrame is decided here, before exitPage can read it.
		if (getActivity() instanceof IndexFrameActivity) {
			inIndexFrame = true;
		} else {
			inIndexFrame = false;
		}
		return rootView;
	}

	public void downloadImage(String path, String imageName, String imageUrl) {
		// The thread is started and not tracked. Nothing reports its outcome.
		new DownloadImageThread(this, imageUrl, path, imageName).start();
	}

	@Override
	public void handleBackPressed() {
		exitPage();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initListeners();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the static detector so it does not outlive this view.
		gestureDetector = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 获取评论的统计数据
		if (infoListEntity != null) {
			// The stats are requested again on every resume, only in article mode. The count comes
			// back as a PariseController.statsRequest message.
			commentManager.fetchStats(titleId, resourceId, 1);
		}
	}

	/**
	 * 隐藏或者显示顶部和底部
	 */
	private GestureDetector.SimpleOnGestureListener gestureListener = new BarToggleListener(this);

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.picture_back) {
			exitPage();
		} else if (v.getId() == R.id.picture_comment) {
			Intent commentIntent = new Intent(getActivity(), CommentListActivity.class);
			commentIntent.putExtra("titleid", titleId);
			commentIntent.putExtra("resourceid", resourceId);
			commentIntent.putExtra("ctype", "1");
			startActivity(commentIntent);
			// 添加动画效果
			getActivity().overridePendingTransition(R.anim.activity_in, 0);
		} else if (v.getId() == R.id.picture_down) {
			// Only URLs starting with "http:" are saved. Any other scheme is skipped with no
			// message. The result toast comes through message 123.
			if (picUrls.size() > 0) {
				String url = picUrls.get(viewPager.getCurrentItem());
				if (url.startsWith("http:")) {
					SaveImageThread saveImageThread = new SaveImageThread(this, url);
					saveImageThread.start();
				}
			} else {
				ToastHelper.getInstance().showToast("未加载出图片", getActivity());
			}
		} else if (v.getId() == R.id.picture_collect) {
			// The collected flag, the entity's flag and the button image are always changed
			// together.
			if (collected) {
				collected = false;
				infoListEntity.setCollection(false);
				// The favorite is removed by the entity's info id, while initData checks it by
				// titleId.
				favoriteManager.removeFavorite(infoListEntity.getInfoId());
				collectButton.setBackgroundResource(R.drawable.photo_collectbtn);
				ToastHelper.getInstance().showToast(getString(R.string.favorite_cancle), getActivity());
			} else {
				favoriteManager.addFavorite(infoListEntity);
				collected = true;
				infoListEntity.setCollection(true);
				collectButton.setBackgroundResource(R.drawable.article_collectbtn_checked);
				ToastHelper.getInstance().showToast(getString(R.string.favorite_success), getActivity());
			}
		} else if (v.getId() == R.id.picture_share) {
			// 图片存到coolImage目录下面
			String path = AppConfig.storagePath + "coolImage/";
			// The image file name is titleId followed by curPos, for example "5512.png" for title
			// "551" at page 2. The share sheet is built without waiting for the download thread.
			String imageName = titleId + curPos + ".png";
			ArticlePic curPic = new ArticlePic();
			// With no pictureItems, curPic stays a new ArticlePic and no download starts.
			if (pictureItems.size() > 0) {
				String imageUrl = pictureItems.get(curPos).getPicUrl();
				curPic = pictureItems.get(curPos);
				downloadImage(path, imageName, imageUrl);
			}

			String downUrlText = "";
			String url = pictureInfo.getDownUrl();
			// A null or empty download URL becomes "", so buildShareText always gets a non-null
			// URL.
			if (url == null || "".equals(url)) {
				downUrlText = "";
			} else {
				downUrlText = url;
			}
			// 分享内容
			String shareText = buildShareText(curPic.getTitleSubtext(), downUrlText);

			ShareSDK.initSDK(getActivity());
			OnekeyShare oks = new OnekeyShare();
			oks.setAddress("");
			oks.setTitle(pictureInfo.getTitleText());
			oks.setTitleUrl(pictureInfo.getDownUrl());
			oks.setText(shareText);
			oks.setImagePath(path + imageName);
			oks.setUrl(downUrlText);
			oks.setSilent(false);
			oks.show(getActivity());
		} else if (v.getId() == R.id.picture_oritext) {
			// When an original-text link exists, it opens WrapFragmentActivity with type 9 and a
			// bundle holding the link. Otherwise a toast says there is no original.
			if (hudongUrl != null && hudongUrl.length() > 0 && !"".equals(hudongUrl)) {
				Intent wrarIntent = new Intent(getActivity(), WrapFragmentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("hudongurl", hudongUrl);
				bundle.putString("title", "");
				bundle.putBoolean("isShowTop", true);
				bundle.putInt("backType", 2);
				wrarIntent.putExtra("bundle", bundle);
				wrarIntent.putExtra("type", 9);
				startActivity(wrarIntent);
			} else {
				ToastHelper.getInstance().showToast(getString(R.string.article_no_original), getActivity());
			}
		}
	}
}
