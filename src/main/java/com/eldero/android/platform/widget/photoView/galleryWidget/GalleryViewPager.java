package com.eldero.android.platform.widget.photoView.galleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the picture gallery; its pages come from a GalleryAdapter.
 */
public class GalleryViewPager extends ViewPager {

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
