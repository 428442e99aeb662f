/*
 * Opens the comment list for the current article, identified by its info id and resource id with
 * content type "1", and slides the new screen in.
 */
package com.eldero.android.product.components.base.article.webview;

import android.content.Intent;
import android.view.View;

import com.eldero.android.product.components.interaction.comment.activity.CommentListActivity;
import com.eldero.lxzw.jmportal.activity.R;

class CommentClickListener implements View.OnClickListener {
    final ArticleWebViewFragment fragment;

    CommentClickListener(ArticleWebViewFragment articlewebviewfragment) {
        super();
        fragment = articlewebviewfragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), CommentListActivity.class);//评论
        // The ids come from the list entity, so they are available even before the article content
        // has loaded.
        intent.putExtra("titleid", fragment.entity.getInfoId());
        intent.putExtra("resourceid", fragment.entity.getResourceId());
        intent.putExtra("ctype", "1");
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.activity_in, 0);
    }
}
