/*
 * Builds and shows the share sheet for the article. It starts preparing the first image and takes
 * the text from the subtitle, or from the title when the subtitle is empty. It trims that text
 * together with the download URL to 140 characters and uses either the article image path or the
 * default logo.
 */
package com.eldero.android.product.components.base.article.webview;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.platform.util.FileUtils;

class ShareClickListener implements View.OnClickListener {
    final ArticleWebViewFragment fragment;

    ShareClickListener(ArticleWebViewFragment articlewebviewfragment) {
        super();
        fragment = articlewebviewfragment;
    }

    public void onClick(View view) {
        // prepareShareImage may download on another thread, so the image file can still be missing
        // when the sheet opens.
        fragment.prepareShareImage();
        String downUrl = fragment.contentEntity.getDownUrl();
        String content = fragment.contentEntity.getTitleSubtext();
        String title = fragment.contentEntity.getTitleText();
        if ((downUrl == null) || ("".equals(downUrl))) {
            downUrl = "";
        }
        // An empty subtitle falls back to the title; with neither, only the URL is shared as text.
        if ((content == null) || ("".equals(content))) {
            content = "";
            if ((title != null) && !("".equals(title))) {
                content = title;
            }
        }
        content = fragment.truncateForShare(content, downUrl);
        ShareSDK.initSDK(fragment.getActivity());
        OnekeyShare onekeyshare = new OnekeyShare();
        onekeyshare.setTitle(fragment.contentEntity.getTitleText());
        onekeyshare.setTitleUrl(downUrl);
        onekeyshare.setText(content);
        if (!"".equals(fragment.imageDirPath) && fragment.imageDirPath != null) {
            onekeyshare.setImagePath((new StringBuilder()).append(fragment.imageDirPath).append("/").append(FileUtils.getFileName(fragment.imageUrls[0])).append(".png").toString());
        } else {
            onekeyshare.setImagePath(fragment.defaultImagePath);
        }
        onekeyshare.setUrl(downUrl);
        onekeyshare.setSilent(false);
        onekeyshare.show(fragment.getActivity());
    }
}
