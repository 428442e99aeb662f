package com.eldero.android.platform.view;

/**
 * Told which letter of a SideBar the finger is on.
 */
public interface LetterChangeListener {
	void onTouchingLetterChanged(String s);
}
