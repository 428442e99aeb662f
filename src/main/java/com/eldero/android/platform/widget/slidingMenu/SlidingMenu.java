package com.eldero.android.platform.widget.slidingMenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Content in front of a menu (and, in mode 2, a secondary menu on the right). Showing a menu makes
 * it visible and moves the content aside so that the behind offset of it stays in view; tapping
 * that part, or a swipe back, shows the content again. Modes: 0 menu left, 1 menu right, 2 both.
 * Touch mode above: 0 a swipe opens a menu only from the screen edge, 1 from anywhere, 2 never.
 */
public class SlidingMenu extends FrameLayout {
	private static final int SHOW_CONTENT = 0;
	private static final int SHOW_MENU = 1;
	private static final int SHOW_SECONDARY = 2;

	private final FrameLayout menuFrame;
	private final FrameLayout secondaryFrame;
	private final FrameLayout contentFrame;
	private int mode = 0;
	private int behindOffset;
	private int secondaryOffset = -1;
	private float behindScrollScale;
	private int touchModeAbove = 0;
	private boolean slidingEnabled = true;
	private Drawable shadow;
	private Drawable secondaryShadow;
	private int showing = SHOW_CONTENT;

	private final int touchSlop;
	private final int edgeWidth;
	private final int shadowWidth;
	private float downX;
	private float downY;
	private boolean handled;

	public SlidingMenu(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		edgeWidth = (int) (48 * density);
		shadowWidth = (int) (8 * density);
		menuFrame = new FrameLayout(context);
		secondaryFrame = new FrameLayout(context);
		contentFrame = new FrameLayout(context);
		menuFrame.setVisibility(View.GONE);
		secondaryFrame.setVisibility(View.GONE);
		addView(menuFrame);
		addView(secondaryFrame);
		addView(contentFrame);
		placeMenus();
	}

	public void setContent(View view) {
		contentFrame.removeAllViews();
		contentFrame.addView(view);
	}

	public void setMenu(View view) {
		menuFrame.removeAllViews();
		menuFrame.addView(view);
	}

	public void setSecondaryMenu(int layoutRes) {
		secondaryFrame.removeAllViews();
		inflate(getContext(), layoutRes, secondaryFrame);
	}

	public void setMode(int mode) {
		this.mode = mode;
		placeMenus();
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	public void setBehindOffsetRes(int res) {
		behindOffset = getResources().getDimensionPixelSize(res);
		placeMenus();
	}

	public void setSecondaryMenuOffsetRes(int res) {
		secondaryOffset = getResources().getDimensionPixelSize(res);
		placeMenus();
	}

	/**
	 * How far the menu itself moves while the content slides over it (0 = it stays). This frame
	 * switches without sliding, so the value only records the caller's choice.
	 */
	public void setBehindScrollScale(float scale) {
		behindScrollScale = scale;
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setShadowDrawable(int res) {
		shadow = ContextCompat.getDrawable(getContext(), res);
		invalidate();
	}

	public void setSecondaryShadowDrawable(int res) {
		secondaryShadow = ContextCompat.getDrawable(getContext(), res);
		invalidate();
	}

	public void showContent() {
		show(SHOW_CONTENT);
	}

	public void showMenu() {
		show(SHOW_MENU);
	}

	/** Shows the secondary menu if one was set; otherwise nothing changes. */
	public void showSecondaryMenu() {
		if (secondaryFrame.getChildCount() > 0) {
			show(SHOW_SECONDARY);
		}
	}

	/** Content shown → the menu; a menu shown → the content. */
	public void toggle() {
		show(showing == SHOW_CONTENT ? SHOW_MENU : SHOW_CONTENT);
	}

	private int secondaryOffset() {
		return secondaryOffset >= 0 ? secondaryOffset : behindOffset;
	}

	private void placeMenus() {
		LayoutParams menuParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				mode == 1 ? Gravity.RIGHT : Gravity.LEFT);
		if (mode == 1) {
			menuParams.leftMargin = behindOffset;
		} else {
			menuParams.rightMargin = behindOffset;
		}
		menuFrame.setLayoutParams(menuParams);
		LayoutParams secondaryParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				Gravity.RIGHT);
		secondaryParams.leftMargin = secondaryOffset();
		secondaryFrame.setLayoutParams(secondaryParams);
		show(showing);
	}

	private void show(int which) {
		showing = which;
		menuFrame.setVisibility(which == SHOW_MENU ? View.VISIBLE : View.GONE);
		secondaryFrame.setVisibility(which == SHOW_SECONDARY ? View.VISIBLE : View.GONE);
		int width = getWidth();
		float x = 0;
		if (which == SHOW_MENU) {
			x = mode == 1 ? behindOffset - width : width - behindOffset;
		} else if (which == SHOW_SECONDARY) {
			x = secondaryOffset() - width;
		}
		contentFrame.setTranslationX(x);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		show(showing);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int left = (int) (contentFrame.getLeft() + contentFrame.getTranslationX());
		int right = (int) (contentFrame.getRight() + contentFrame.getTranslationX());
		Drawable edge = null;
		if (showing == SHOW_MENU && mode != 1 && shadow != null) {
			edge = shadow;
			edge.setBounds(left - shadowWidth, 0, left, getHeight());
		} else if (showing == SHOW_MENU && shadow != null) {
			edge = shadow;
			edge.setBounds(right, 0, right + shadowWidth, getHeight());
		} else if (showing == SHOW_SECONDARY && secondaryShadow != null) {
			edge = secondaryShadow;
			edge.setBounds(right, 0, right + shadowWidth, getHeight());
		}
		if (edge != null) {
			edge.draw(canvas);
		}
	}

	/** Whether x falls on the part of the content left in view beside an open menu. */
	private boolean onContent(float x) {
		if (showing == SHOW_MENU) {
			return mode == 1 ? x <= behindOffset : x >= getWidth() - behindOffset;
		}
		return showing == SHOW_SECONDARY && x <= secondaryOffset();
	}

	/** Opens or closes a menu for a horizontal swipe; returns whether it did. */
	private boolean swipe(MotionEvent ev) {
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		if (!slidingEnabled || Math.abs(dx) < touchSlop * 2 || Math.abs(dx) < Math.abs(dy) * 2) {
			return false;
		}
		int target = -1;
		if (showing == SHOW_CONTENT) {
			boolean fromEdge = dx > 0 ? downX <= edgeWidth : downX >= getWidth() - edgeWidth;
			if (touchModeAbove == 2 || (touchModeAbove == 0 && !fromEdge)) {
				return false;
			}
			if (dx > 0 && mode != 1) {
				target = SHOW_MENU;
			} else if (dx < 0 && mode != 0 && secondaryFrame.getChildCount() > 0) {
				target = SHOW_SECONDARY;
			} else if (dx < 0 && mode == 1) {
				target = SHOW_MENU;
			}
		} else if ((showing == SHOW_MENU && (mode == 1 ? dx > 0 : dx < 0))
				|| (showing == SHOW_SECONDARY && dx > 0)) {
			target = SHOW_CONTENT;
		}
		if (target < 0) {
			return false;
		}
		show(target);
		handled = true;
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			handled = false;
			return showing != SHOW_CONTENT && onContent(downX);
		case MotionEvent.ACTION_MOVE:
			return swipe(ev);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			handled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!handled) {
				swipe(ev);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!handled && showing != SHOW_CONTENT && onContent(ev.getX())) {
				showContent();
			}
			break;
		}
		return true;
	}
}
