/*
 * Lets a hosting activity hand back presses to its fragment.
 */
package com.eldero.android.product.components;

public interface BackPressListener {
	void handleBackPressed();
}
