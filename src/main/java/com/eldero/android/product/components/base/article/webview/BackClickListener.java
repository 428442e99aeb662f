/*
 * Routes the toolbar back button to the fragment's goBack, the same path a system back press and a
 * rightward swipe take.
 */
package com.eldero.android.product.components.base.article.webview;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ArticleWebViewFragment fragment;

    BackClickListener(ArticleWebViewFragment articlewebviewfragment) {
        super();
        fragment = articlewebviewfragment;
    }

    public void onClick(View view) {
        fragment.goBack();
    }
}
