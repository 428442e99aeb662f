/*
 * Runs saveDefaultImage off the main thread, so writing the logo file does not hold up view setup.
 */
package com.eldero.android.product.components.base.article.webview;

class ContentLoadThread extends Thread {
    final ArticleWebViewFragment fragment;

    ContentLoadThread(ArticleWebViewFragment articlewebviewfragment) {
        super();
        fragment = articlewebviewfragment;
    }

    public void run() {
        fragment.saveDefaultImage();
    }
}
