package com.eldero.android.platform.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that shows a clear icon at its right while it has focus and text; tapping the icon
 * empties the field. The icon is the layout's drawableRight, or else the system's clear icon.
 */
public class EditTextWithDelete extends EditText {

	private Drawable clearIcon;

	public EditTextWithDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
			int size = (int) (getTextSize() * 1.5f);
			clearIcon.setBounds(0, 0, size, size);
		}
		updateClearIcon();
	}

	private void updateClearIcon() {
		Drawable[] drawables = getCompoundDrawables();
		boolean show = hasFocus() && length() > 0;
		setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Also called from the super constructor, before the icon exists.
		if (clearIcon != null) {
			updateClearIcon();
		}
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (clearIcon != null) {
			updateClearIcon();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getTotalPaddingRight()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}
}
