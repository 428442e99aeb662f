/*
 * Opens the presenter's font-size dialog on each tap. One FontSizeDialogListener, created with
 * this listener, handles every choice and reaches the fragment through this listener's fragment
 * field.
 */
package com.eldero.android.product.components.base.article.webview;

import android.content.DialogInterface;
import android.view.View;

class FontSizeClickListener implements View.OnClickListener {
    final ArticleWebViewFragment fragment;
    DialogInterface.OnClickListener dialogListener;

    FontSizeClickListener(ArticleWebViewFragment articlewebviewfragment) {
        super();
        fragment = articlewebviewfragment;
        dialogListener = new FontSizeDialogListener(this);
    }

    public void onClick(View view) {
        fragment.contentLoader.showFontSizeDialog(fragment.getActivity(), dialogListener);
    }
}
