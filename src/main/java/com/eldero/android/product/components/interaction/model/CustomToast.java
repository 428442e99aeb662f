/*
 * Shows a view directly in the window manager as a toast-type window, outside the system Toast
 * queue. show adds either a caller-supplied view or a default white TextView on the toast frame,
 * after first removing any view still on screen. It then posts hideRunnable on a lazily created
 * Handler, which removes the view after duration milliseconds. The setters return this for
 * chaining, and setAnimation also writes the style into the window parameters used by the next
 * show.
 */
package com.eldero.android.product.components.interaction.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class CustomToast {

	private View view = null;
	private Handler handler;
	private Context context;
	private String text = "";
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	/**
	 * Delay in milliseconds before the view is removed. It defaults to 0, so without setDuration
	 * the toast is taken down as soon as the posted task runs.
	 */
	private int duration = 0;
	private int animationStyle = android.R.style.Animation_Toast;

	private final Runnable hideRunnable = new HideRunnable(this);// 隐藏

	public CustomToast(Context context) {
		// The application context is kept when one exists; the given context is used only if it
		// returns none.
		Context applicationContext = context.getApplicationContext();
		this.context = applicationContext != null ? applicationContext
				: context;
		windowManager = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		this.initParams();
	}

	private void initParams() {
		layoutParams = new WindowManager.LayoutParams();
		// Not focusable and not touchable, so taps and key events pass through to the window
		// underneath.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		layoutParams.alpha = 1.0f;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		layoutParams.packageName = context.getPackageName();
		layoutParams.windowAnimations = animationStyle;// 添加进场出场动画
	}

	@SuppressLint("NewApi")
	private View createView() {

		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		textView.setFocusable(false);
		textView.setClickable(false);
		textView.setFocusableInTouchMode(false);
		textView.setTextColor(Color.WHITE);
		Drawable background = context.getResources().getDrawable(
				android.R.drawable.toast_frame);
		// setBackground exists only from API 16, so older versions fall back to
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < 16) {// 判断版本
			textView.setBackgroundDrawable(background); // 16版本以下使用

		} else {
			textView.setBackground(background);
		}
		return textView;
	}

	/**
	 * 设置展示时长
	 * 
	 * @param duration
	 *            显示时长（毫秒）
	 */
	public CustomToast setDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public CustomToast setView(View view) {
		this.view = view;
		return this;
	}

	public void show() {
		if (view == null) {// 自定制view为空按系统自带
			view = createView();
		}
		// hide acts only when the view is attached, and it also cancels the pending removal. On
		// the first show the view has no parent yet, so the still-null handler is never touched.
		this.hide();// 先移除已显示的view
		windowManager.addView(view, layoutParams);
		// Handler() binds to the calling thread's looper, so the first show must run on a thread
		// that has one.
		if (handler == null) {
			handler = new Handler();
		}
		handler.postDelayed(hideRunnable, duration);
	}

	public CustomToast setAnimation(int animationStyle) {
		this.animationStyle = animationStyle;
		// initParams copied the style once, so a later change has to be written into layoutParams
		// as well.
		layoutParams.windowAnimations = this.animationStyle;
		return this;
	}

	public void hide() {
		if (view != null) {
			if (view.getParent() != null) {
				windowManager.removeView(view);
				handler.removeCallbacks(hideRunnable);// 移除隐藏的任务
			}
		}
	}
}
