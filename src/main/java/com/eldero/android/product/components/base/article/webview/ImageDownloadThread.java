/*
 * Downloads the first share image into imageDirPath on a background thread. prepareShareImage sets
 * both fields before starting it, and starts it only on a memory-cache miss.
 */
package com.eldero.android.product.components.base.article.webview;

import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.util.ImageDownloader;

class ImageDownloadThread extends Thread {

    final ArticleWebViewFragment fragment;

    ImageDownloadThread(ArticleWebViewFragment articlewebviewfragment) {
        super();
        fragment = articlewebviewfragment;
    }

    public void run() {
        ImageDownloader.download(fragment.imageUrls[0], fragment.imageDirPath, FileUtils.getFileName(fragment.imageUrls[0]));
    }
}
