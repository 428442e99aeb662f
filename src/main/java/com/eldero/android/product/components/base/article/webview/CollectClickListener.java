/*
 * Toggles the article's favorite state on each tap and confirms it with a toast. It keeps the
 * favorites table, the fragment's iscollected flag, the entity's collection flag and the button
 * image in step.
 */
package com.eldero.android.product.components.base.article.webview;

import android.view.View;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.lxzw.jmportal.activity.R;

class CollectClickListener implements View.OnClickListener {
    final ArticleWebViewFragment fragment;

    CollectClickListener(ArticleWebViewFragment articlewebviewfragment) {
        super();
        fragment = articlewebviewfragment;
    }

    public void onClick(View view) {
        if (fragment.iscollected) {
        	fragment.iscollected = false;
        	fragment.entity.setCollection(false);
        	// 如果已收藏改为取消收藏
        	fragment.db.removeFavorite(fragment.entity.getInfoId());
        	fragment.collectBtn.setBackgroundResource(R.drawable.article_collectbtn);
        	ToastHelper.getInstance().showToast(fragment.getActivity().getString(R.string.favorite_cancle), fragment.getActivity());
        } else {
        	fragment.db.addFavorite(fragment.entity);
        	fragment.iscollected = true;
        	// The entity's collection flag travels back to the list through goBack's result.
        	fragment.entity.setCollection(true);
        	fragment.collectBtn.setBackgroundResource(R.drawable.article_collectbtn_checked);
        	ToastHelper.getInstance().showToast(fragment.getActivity().getString(R.string.favorite_success), fragment.getActivity());
        }
    }
}
