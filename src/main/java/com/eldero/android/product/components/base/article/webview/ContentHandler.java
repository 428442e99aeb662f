/*
 * Receives results that the presenter, the favorites DAO and the stats controller post on the main
 * thread, and applies them to the fragment's views. Every message first hides the progress bar.
 * Article content is then stored and rendered, a nonzero comment count is shown, and a failed
 * request swaps the WebView for the no-data layout.
 */
package com.eldero.android.product.components.base.article.webview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.base.picture.article.ArticlePresenter;
import com.eldero.android.product.components.base.picture.article.ArticleInfo;
import com.eldero.android.product.components.interaction.model.InteractionStats;
import com.eldero.android.product.components.interaction.model.PariseController;
import com.eldero.android.product.net.AppConfig;

class ContentHandler extends Handler {

    final ArticleWebViewFragment fragment;

    ContentHandler(ArticleWebViewFragment articlewebviewfragment) {
        super();
        fragment = articlewebviewfragment;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        fragment.progressBar.setVisibility(View.GONE);
        if (message.what == ArticlePresenter.MSG_CONTENT) {//文章内容
            // The article payload is a Bundle carrying the parsed ArticleInfo and the HTML string.
            Bundle bundle = (Bundle) message.obj;
            fragment.contentEntity = (ArticleInfo) bundle.getSerializable("contentEntity");
            fragment.content = bundle.getString("content");
            fragment.showContent(fragment.content);
        } else if (message.what == PariseController.statsRequest) {//评论数等
            InteractionStats stats = (InteractionStats) message.obj;
            String commentNum = stats.getCommentNum();
            // Null, empty and "0" leave the count label as it was, so a zero count adds no badge.
            if ((commentNum != null) && !"".equals(commentNum) && !"0".equals(commentNum)) {
                fragment.commentnumtxt.setVisibility(View.VISIBLE);
                fragment.commentnumtxt.setText(commentNum);
            }

        } else if (message.what == AppConfig.requestFailed) {//超时
            fragment.webView.setVisibility(View.GONE);
            fragment.nodatalayout.setVisibility(View.VISIBLE);
        }
    }
}
