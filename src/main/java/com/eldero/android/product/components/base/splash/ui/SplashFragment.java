/*
 * Shows a full-screen splash slideshow and lets the user skip to a target activity. Once the
 * activity exists, it reads the target class name from its arguments, sets up the skip button and
 * ImageSwitcher, chooses downloaded images or built-in drawables, starts the background refresh
 * and posts the first slide. SplashSlideRunnable then reposts itself on slideHandler, and onStop
 * and onStart pause and resume that loop. The helper classes in this package read and write the
 * package-private fields directly.
 */
package com.eldero.android.product.components.base.splash.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import com.eldero.android.product.components.base.splash.model.SplashRepository;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class SplashFragment extends Fragment {
	
	/**
	 * 展示广告数量
	 */
	int imageCount = 3;
	
	/**
	 * 当前图片索引
	 */
	int currentIndex = 0;
	
	/**
	 * 是否有缓存的广告
	 */
	boolean hasCachedImages = false;
	
	/**
	 * 默认广告图片池
	 */
	final int[] defaultImages = new int[] { R.drawable.splash1, R.drawable.splash2, R.drawable.splash3 };
	
	/**
	 * 缓存的广告路径
	 */
	ArrayList cachedImagePaths = new ArrayList();
	
	/**
	 * 幻灯片切换
	 */
	ImageSwitcher imageSwitcher;
	
	/**
	 *  图片轮播
	 */
	Handler slideHandler;
	Runnable slideRunnable;
	
	/**
	 *  封面页图片数据的读取与加载
	 */
	SplashRepository repository;
	
	/**
	 * 封面页的目标activity
	 */
	String targetActivity = "";
	
	/**
	 * 跳过布局
	 */
	public TextView skipView;
	
	/**
	 * 跳过按钮点击
	 */
	public View.OnClickListener skipClickListener = new SplashSkipClickListener(this);
	private View rootView; // 缓存Fragment的View
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		repository = new SplashRepository(getActivity());
		skipView = (TextView) rootView.findViewById(R.id.splash_filpin);
		imageSwitcher = (ImageSwitcher) rootView.findViewById(R.id.splash_bgimg);
		imageSwitcher.setFactory(new SplashViewFactory(this));
		
		skipView.setOnClickListener(skipClickListener);
	}
	
	@SuppressLint("HandlerLeak")
	private void startSlideshow() {
		// Example: two downloaded files give imageCount 2 and file-based slides; an empty
		// directory gives the three default drawables.
		cachedImagePaths = repository.getCachedImagePaths();
		if (cachedImagePaths != null && cachedImagePaths.size() > 0) {
			imageCount = cachedImagePaths.size();
			hasCachedImages = true;
		}
		else {
			imageCount = defaultImages.length;
			hasCachedImages = false;
		}
		
		slideHandler = new SplashHandler(this);
		
		// 异步加载（从网络加载新的封面页数据）
		repository.loadSplashAsync(slideHandler);
		
		slideRunnable = new SplashSlideRunnable(this);
		// Posting with no delay shows the first slide at once; each later slide follows 3 seconds
		// apart.
		slideHandler.post(slideRunnable);
	}
	
	public void readTargetActivity() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			targetActivity = bundle.getString("targetActivity");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().getWindow().setBackgroundDrawable(null);
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 不显示状态栏
		rootView = inflater.inflate(R.layout.splash, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle saveInstanceState) {
		super.onActivityCreated(saveInstanceState);
		readTargetActivity();
		initViews();
		startSlideshow();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Restarts the slide loop paused in onStop; removing first keeps a single loop running.
		if (slideHandler != null && slideRunnable != null) {
			slideHandler.removeCallbacks(slideRunnable);
			slideHandler.post(slideRunnable);
		}
	}
	
	@Override
	public void onStop() {
		// slideHandler is set in onActivityCreated, which the fragment lifecycle runs before
		// onStart, so it exists by the time onStop is called.
		slideHandler.removeCallbacks(slideRunnable);
		super.onStop();
	}
}
