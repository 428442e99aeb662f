/*
 * Opens the article's source page in WrapFragmentActivity, or shows a toast when there is no
 * source URL. The URL comes from contentEntity, which ContentHandler fills once the article has
 * loaded.
 */
package com.eldero.android.product.components.base.article.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.lxzw.jmportal.activity.R;

class OriginalClickListener implements View.OnClickListener {
    final ArticleWebViewFragment fragment;

    OriginalClickListener(ArticleWebViewFragment articlewebviewfragment) {
        super();
        fragment = articlewebviewfragment;
    }

    public void onClick(View view) {
        String originalUrl = fragment.contentEntity.getUrl();
        if ((originalUrl != null) && (originalUrl.length() > 0) && !"".equals(originalUrl)) {
            Intent intent = new Intent(fragment.getActivity(), WrapFragmentActivity.class);
            Bundle bundle = new Bundle();
            // The URL and display flags travel in a nested Bundle stored under the "bundle" extra,
            // next to the int extra "type" set to 9.
            bundle.putString("hudongurl", originalUrl);
            bundle.putString("title", "");
            bundle.putBoolean("isShowTop", true);
            bundle.putInt("backType", 2);
            intent.putExtra("bundle", bundle);
            intent.putExtra("type", 9);
            fragment.startActivity(intent);
        } else {
            ToastHelper.getInstance().showToast(fragment.getResources().getString(R.string.article_no_original), fragment.getActivity());
        }
    }
}
