/*
 * Intercepts link taps inside the article WebView. URLs ending in one of the listed document or
 * archive extensions raise a confirmation dialog whose positive button opens them outside the app.
 * Links ending in jpg or png get no action, and all other links go straight to an ACTION_VIEW
 * intent. When a page finishes loading, it lifts the network-image block set during WebView setup.
 */
package com.eldero.android.product.components.base.article.webview;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.lxzw.jmportal.activity.R;

class ArticleWebViewClient2 extends WebViewClient {
    final ArticleWebViewFragment fragment;

    ArticleWebViewClient2(ArticleWebViewFragment articlewebviewfragment) {
        super();
        fragment = articlewebviewfragment;
    }

    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        // Network images were blocked in initWebView, so pictures load only after the page itself
        // has finished.
        fragment.webView.getSettings().setBlockNetworkImage(false);
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Suffix checks are case-sensitive and look at the whole URL, so "a.PDF" or "a.pdf?x=1"
        // skip the dialog and go to the plain intent.
        if (!url.endsWith(".xls") && !url.endsWith(".doc") && !url.endsWith(".ppt") && !url.endsWith(".pdf") && !url.endsWith(".xlsx") && !url.endsWith(".docx") && !url.endsWith(".pptx") && !url.endsWith(".rar") && !url.endsWith(".zip")) {
            if (url.endsWith("jpg") || url.endsWith("png")) {
            } else {
                android.net.Uri uri = Uri.parse(url);
                android.content.Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragment.startActivity(intent);
            }
        } else if (!ClickUtils.isFastDoubleClick()) {
            android.app.AlertDialog alertdialog = (new android.app.AlertDialog.Builder(fragment.getActivity())).setTitle(R.string.article_is_download).setPositiveButton(R.string.sure, new OpenFileDialogListener(this, url)).setNegativeButton(R.string.cancle, null).show();
            alertdialog.setCanceledOnTouchOutside(false);
        }
        // Returning true for every URL means the WebView never navigates away from the loaded
        // article itself.
        return true;
    }
}
