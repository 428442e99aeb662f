/*
 * Divides its height into 27 equal rows, one per letter, and draws each letter centred in its row,
 * the chosen one in blue. Touches map the finger's y to a row index. A change of row updates
 * chosen, notifies the listener, shows the letter in the text view and redraws. Lifting or
 * cancelling clears all of that.
 */
package com.eldero.android.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A column of the letters A-Z and #. Touching or sliding over it reports each letter reached to
 * the listener and shows it in the text view given to setTextView until the finger lifts.
 */
public class SideBar extends View {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LetterChangeListener listener;
	private TextView textView;
	/**
	 * Index of the highlighted letter; -1 while no finger is down.
	 */
	private int chosen = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float rowHeight = (float) getHeight() / LETTERS.length;
		// Text is 80% of the row height, capped at 14sp; a 540-pixel view gives 20-pixel rows.
		paint.setTextSize(Math.min(rowHeight * 0.8f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.parseColor("#1E88E5") : Color.GRAY);
			// The baseline is the row's bottom less half the spare height: with 20-pixel rows and
			// 16-pixel text, row 0's baseline is at 20 - (20 - 16) / 2 = 18.
			canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - (rowHeight - paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			setBackgroundColor(Color.TRANSPARENT);
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		setBackgroundColor(0x22000000);
		// Example: y = 270 on a 540-pixel view gives 270 / 540 * 27 = 13, the letter N.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		// Only a row change reports, so sliding within one letter calls the listener once; indexes
		// outside 0 to 26 are ignored.
		if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
			if (textView != null) {
				textView.setText(LETTERS[index]);
				textView.setVisibility(View.VISIBLE);
			}
			invalidate();
		}
		// Returning true for the down event is what makes this view receive the following move and
		// up events.
		return true;
	}
}
