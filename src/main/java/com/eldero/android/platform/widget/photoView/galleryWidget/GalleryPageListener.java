package com.eldero.android.platform.widget.photoView.galleryWidget;

/**
 * Told which picture a GalleryAdapter's pager now shows (0-based).
 */
public interface GalleryPageListener {
	void onPageChanged(int position);
}
