package com.eldero.android.platform.util;

import android.content.Context;
import android.widget.ImageView;

import com.eldero.android.product.application.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads images through Universal Image Loader, cached in memory and on disk. The loader is set up
 * on first use, from the view's context or, without a view, from the application's.
 */
public class ImageLoaderHelper {

	public static void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
		getLoader(imageView.getContext()).displayImage(url, imageView, listener);
	}

	/**
	 * Fetches an image into the caches without showing it.
	 */
	public static void loadImage(String url) {
		getLoader(MyApplication.appContext).loadImage(url, null);
	}

	public static void clearCache() {
		ImageLoader loader = getLoader(MyApplication.appContext);
		loader.clearMemoryCache();
		loader.clearDiskCache();
	}

	private static synchronized ImageLoader getLoader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true).build();
			loader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
					.defaultDisplayImageOptions(options).build());
		}
		return loader;
	}
}
