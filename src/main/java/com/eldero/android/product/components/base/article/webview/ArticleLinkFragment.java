/*
 * Shows one web page, taken from the launch arguments, in a WebView with a top bar, back, forward
 * and refresh buttons, and a no-data panel. Setup runs in onActivityCreated in a fixed order:
 * arguments are read, then views are bound, then the WebView is configured and loaded, because
 * each step uses fields set by the step before. The two client classes in this package read and
 * write this fragment's package-level fields (webView, progressBar, history, listEntity,
 * noDataLayout and the arrow buttons) as pages load. The back arrow steps through the history
 * list, while the forward arrow uses the WebView's own stack.
 */
package com.eldero.android.product.components.base.article.webview;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.BackPressListener;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.net.DebugLog;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("NewApi")
public class ArticleLinkFragment extends Fragment implements View.OnClickListener,
		BackPressListener {
	public RelativeLayout topBar;
	public Button settingBtn;
	protected LinearLayout noDataLayout;
	private View rootView;
	private Button backBtn;
	private TextView titleText;
	private ImageView refreshBtn;
	/**
	 * Starts as an empty entity for the case where no arguments bundle is given; loadArguments
	 * sets it to null when the bundle has no listEntity entry.
	 */
	protected InfoListEntity listEntity = new InfoListEntity();
	private String title = "";
	private String interactUrl="";
	protected boolean showTopBar = true;
	protected boolean inIndexFrame = true;
	WebView webView;
	int progress = 0;
	ProgressBar progressBar;
	protected String targetName;
	ImageView goBackBtn, forwardBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.article_link_webview, container,
				false);
		// The back-button style and the left and right menu calls in onClick depend on this flag,
		// because only an IndexFrameActivity host offers those menus.
		if (getActivity() instanceof IndexFrameActivity) {
			inIndexFrame = true;
		} else {
			inIndexFrame = false;
		}
		// The top bar is shown only when this fragment sits directly in an activity, and is hidden
		// when it is nested in another fragment.
		if (getParentFragment() == null) {
			showTopBar = true;
		} else {
			showTopBar = false;
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadArguments();
		initViews();
		initWebView();
	}

	private void loadArguments() {
		Bundle args = getArguments();
		if (args != null) {
			listEntity = (InfoListEntity) args.getSerializable("listEntity");
			title = args.getString("title");
			interactUrl=args.getString("hudongurl");
			// returnResult starts this class name as the next screen when it is not empty.
			targetName = args.getString("tragetName");
		}
	}

	private void initViews() {
		progressBar = (ProgressBar) rootView
				.findViewById(R.id.webview_progress);
		backBtn = (Button) rootView.findViewById(R.id.back_btn);
		settingBtn = (Button) rootView.findViewById(R.id.top_setting_btn);
		topBar = (RelativeLayout) rootView.findViewById(R.id.top_rl);
		titleText = (TextView) rootView.findViewById(R.id.title_txt);
		goBackBtn = (ImageView) rootView.findViewById(R.id.webview_goback_btn);
		forwardBtn = (ImageView) rootView.findViewById(R.id.webview_forword_btn);
		refreshBtn = (ImageView) rootView
				.findViewById(R.id.webview_refresh_btn);

		webView = (WebView) rootView.findViewById(R.id.content_webview);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.content_nodata);
		if (showTopBar) {
			topBar.setVisibility(View.VISIBLE);
		} else {
			topBar.setVisibility(View.GONE);
		}
		if (inIndexFrame) {
			backBtn.setBackgroundResource(R.drawable.top_backbtn_selector);
		} else {
			backBtn.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
			settingBtn.setVisibility(View.GONE);
		}
		// A null listEntity means the bundle lacked that key, so the plain title string is shown
		// instead.
		if (listEntity != null) {
			titleText.setText(listEntity.getResName());
		} else {
			titleText.setText(title);
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initWebView() {
		WebSettings ws = webView.getSettings();
		ws.setUseWideViewPort(true);// 适应手机屏幕大小
		ws.setLoadWithOverviewMode(true);
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);
		ws.setDefaultFontSize(17);
		ws.setLoadsImagesAutomatically(true);
		ws.setJavaScriptEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		ws.setDisplayZoomControls(false);
		ws.setDatabaseEnabled(true);
		// Geolocation permissions are stored in this app-private database directory.
		final String dbPath = getActivity().getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		ws.setGeolocationEnabled(true);
		ws.setGeolocationDatabasePath(dbPath);
		ws.setDomStorageEnabled(true);
		
		webView.setLongClickable(true);
		webView.setDownloadListener(new ArticleDownloadListener(ArticleLinkFragment.this));

		webView.setWebViewClient(new ArticleWebClient(ArticleLinkFragment.this));
		webView.setWebChromeClient(new ArticleChromeClient(ArticleLinkFragment.this));
		// With no link, nothing is loaded and only a toast appears; the refresh button also does
		// nothing in that case.
		if(interactUrl!= null && !"".equals(interactUrl)){
			webView.clearView();
			DebugLog.logData("url->"+interactUrl);
			// Seeds history with the first page so the back arrow has an entry to return to;
			// ArticleWebViewClient appends later URLs.
			history.add(interactUrl);
			webView.loadUrl(interactUrl);
		}else{
			ToastHelper.getInstance().showToast(getResources().getString(R.string.article_no_link),getActivity());
		}
		
		backBtn.setOnClickListener(this);
		goBackBtn.setOnClickListener(this);
		forwardBtn.setOnClickListener(this);
		refreshBtn.setOnClickListener(this);
		settingBtn.setOnClickListener(this);
	}

	/**
	 * With no targetName, puts result=readok and the listEntity on the host activity's own intent
	 * and returns it with result code 33. Otherwise it starts targetName as an explicit component
	 * in this app's package. Both paths finish the host activity, and handleBackPressed uses the
	 * same path for system back.
	 */
	public void returnResult() {
		if (targetName == null || "".equals(targetName)) {
			Intent intent = getActivity().getIntent();
			intent.putExtra("result", "readok");
			intent.putExtra("listEntity", listEntity);
			getActivity().setResult(33, intent);
			getActivity().finish();
		} else {
			Intent intent = new Intent();
			ComponentName componentName = new ComponentName(getActivity()
					.getPackageName(), targetName);
			intent.setComponent(componentName);
			startActivity(intent);
			getActivity().finish();
		}
	}


	@Override
	public void handleBackPressed() {
		returnResult();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			if (inIndexFrame) {
				((IndexFrameActivity) getActivity()).showLeftMenu();
			} else {
				returnResult();
			}
		} else if (v.getId() == R.id.webview_goback_btn) {
			Iterator itg = history.iterator();
			while (itg.hasNext()) {
				DebugLog.logData("按返回键时historyurl->" + itg.next());
			}
			// Back trims the list by hand. With [A, newtab:B, C], the entry before the last is
			// newtab:B, so C and newtab:B are both removed and A is loaded. With [A, B], only B is
			// removed and A is loaded.
			if (history.size() > 1) {
				webView.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
				String url = (String) history.get(history.size() - 2);
				if(!TextUtils.isEmpty(url)&&url.startsWith("newtab:")){
					history.remove(history.size() - 1);
					history.remove(history.size() - 1);
				}else{
					history.remove(history.size() - 1);
				}
				webView.loadUrl((String) history.get(history.size() - 1));
			}
		} else if (v.getId() == R.id.webview_forword_btn) {
			// Forward relies on the WebView's own back/forward stack, and the history list is left
			// unchanged here.
			if (webView.canGoForward()) {
				webView.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
				webView.goForward();
			}
		} else if (v.getId() == R.id.webview_refresh_btn) {
			if(interactUrl!= null && !"".equals(interactUrl)){
				webView.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
				webView.reload();
			}
		} else if (v.getId() == R.id.top_setting_btn) {
			if (getActivity() instanceof IndexFrameActivity) {
				((IndexFrameActivity) getActivity()).showRightMenu();
			}
		}
	}
	/**
	 * Raw list of URLs shared with ArticleWebViewClient, whose entries may keep a newtab: prefix.
	 * It is emptied on every onPause, so the back arrow needs at least two entries added after a
	 * resume before it acts.
	 */
	ArrayList history = new ArrayList();
	@SuppressLint("NewApi")
	@Override
	public void onPause() {
		super.onPause();
		// Lets the WebView pause its own processing while the fragment is paused; onResume undoes
		// this.
		webView.onPause();
		history.clear();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}
}
