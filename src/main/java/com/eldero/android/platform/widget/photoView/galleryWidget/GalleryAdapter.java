/*
 * Supplies a ViewPager with one ImageView per URL, created when the pager asks for a page and
 * removed when it drops it. The view itself is the page key, which isViewFromObject checks by
 * identity. setPrimaryItem, called by the pager as the current page settles, passes each change of
 * position once to the page listener and remembers the last one in currentPosition.
 */
package com.eldero.android.platform.widget.photoView.galleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.platform.util.ImageLoaderHelper;

import java.util.List;

/**
 * One page per picture URL, each an ImageView loaded through ImageLoaderHelper. The page listener
 * hears each new current page, the first one included once the listener is set.
 */
public class GalleryAdapter extends PagerAdapter {

	private final Context context;
	private final List<String> urls;
	private GalleryPageListener pageListener;
	/**
	 * Only updated while a listener is set, so it stays at -1, matching no page, until the first
	 * report.
	 */
	private int currentPosition = -1;

	public GalleryAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	public void setPageChangeListener(GalleryPageListener listener) {
		pageListener = listener;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Loads the picture for this position into the new view; the list must still hold the URL
		// at this position.
		ImageLoaderHelper.displayImage(urls.get(position), imageView, null);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The pager may call this several times for the same page; comparing with currentPosition
		// keeps one report per change. For example, calls for 0, 0, 1 report 0, then 1.
		if (pageListener != null && position != currentPosition) {
			currentPosition = position;
			pageListener.onPageChanged(position);
		}
	}
}
