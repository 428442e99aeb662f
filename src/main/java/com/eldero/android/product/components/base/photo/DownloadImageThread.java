/*
 * Saves one image to dirPath plus fileName on a background thread, for the share sheet to attach.
 * It first looks in the image loader's memory cache for bitmaps stored under the URL and, if one
 * exists, writes the first as PNG. Otherwise it downloads the URL to the same place. An existing
 * file is left as it is.
 */
package com.eldero.android.product.components.base.photo;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.eldero.android.platform.util.ImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

class DownloadImageThread extends Thread {

	private final String url;
	private final String dirPath, fileName;

	final PhotoBrowserFragment fragment;

	DownloadImageThread(PhotoBrowserFragment frag, String url, String dirPath,
			String filename) {
		this.fragment = frag;
		this.url = url;
		this.dirPath = dirPath;
		this.fileName = filename;
	}

	@Override
	public void run() {
		if (url != null && !"".equals(url)) {
			List<Bitmap> imgBitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
			try {
				File dirFile = new File(dirPath);
				if (!dirFile.exists()) {
					dirFile.mkdirs();
				}
				// The directory and the name are joined without a separator, so dirPath has to end
				// with one, as the "coolImage/" path passed by the fragment does.
				File imgFile = new File(dirPath + fileName);
				if (!imgFile.exists()) {
					if (imgBitmaps.size() > 0) {
						FileOutputStream fos = new FileOutputStream(imgFile);
						imgBitmaps.get(0).compress(
								Bitmap.CompressFormat.PNG, 30, fos);
						fos.flush();
						fos.close();
					} else {
						ImageDownloader.download(url, dirPath, fileName);
					}

				}

			} catch (Exception e) {
				// Any failure is only printed, and nothing is reported back to the fragment.
				e.printStackTrace();
			}
		}
	}

}
