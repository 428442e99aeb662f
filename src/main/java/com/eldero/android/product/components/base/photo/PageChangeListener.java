/*
 * Keeps the fragment's current index, its counter and its title and caption texts in step with the
 * page the gallery shows.
 */
package com.eldero.android.product.components.base.photo;

import com.eldero.android.platform.widget.photoView.galleryWidget.GalleryPageListener;

class PageChangeListener implements GalleryPageListener {

	final PhotoBrowserFragment fragment;

	PageChangeListener(PhotoBrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageChanged(int position) {
		fragment.curPos = position;
		// The counter is one-based: position 2 of 5 pictures reads "3/5".
		fragment.pictureCountText.setText((fragment.curPos + 1) + "/" + fragment.picUrls.size());
		// When the gallery was built from a URL list in the arguments, pictureItems is empty and
		// the texts keep the values set in initData.
		if (fragment.pictureItems != null && fragment.pictureItems.size() > 0 ) {
			fragment.pictureTitleText.setText(fragment.pictureItems.get(fragment.curPos).getTitleText());
			fragment.pictureTextView.setText(fragment.pictureItems.get(fragment.curPos).getTitleSubtext());
		}
	}
}
