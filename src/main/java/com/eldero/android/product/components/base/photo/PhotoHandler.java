/*
 * Runs the results posted to the fragment's handler and writes them into the fragment's fields and
 * views. It handles three message kinds: the loaded article pictures, the comment stats, and the
 * save result sent by SaveImageThread under code 123.
 */
package com.eldero.android.product.components.base.photo;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.eldero.android.product.components.base.picture.article.ArticleInfo;
import com.eldero.android.product.components.base.picture.article.ArticlePresenter;
import com.eldero.android.product.components.interaction.model.InteractionStats;
import com.eldero.android.product.components.interaction.model.PariseController;

class PhotoHandler extends Handler {
	final PhotoBrowserFragment fragment;

	PhotoHandler(PhotoBrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ArticlePresenter.MSG_PICS) {
			fragment.pictureInfo = (ArticleInfo) msg.obj;
			fragment.hudongUrl = fragment.pictureInfo.getUrl();
			// Each picture's URL is appended to picUrls, so the two lists share indexes. The
			// counter and texts then follow curPos. refreshGallery builds the adapter only now,
			// because picUrls was empty until this point.
			fragment.pictureItems = fragment.pictureInfo.getPics();
			if (fragment.pictureItems != null && fragment.pictureItems.size() >0 ) {
				fragment.infoListEntity.setRead(true);
				for (int i = 0; i < fragment.pictureItems.size(); i++) {
					fragment.picUrls.add(fragment.pictureItems.get(i).getPicUrl());
				}
				fragment.pictureCountText.setText((fragment.curPos + 1) + "/" + fragment.picUrls.size());
				fragment.pictureTitleText.setText(fragment.pictureItems.get(fragment.curPos).getTitleText());
				fragment.pictureTextView.setText(fragment.pictureItems.get(fragment.curPos).getTitleSubtext());
				fragment.refreshGallery();
			}
		} else if (msg.what == PariseController.statsRequest) {
			//统计请求完成
			InteractionStats stats = (InteractionStats) msg.obj;
			String commentNum = stats.getCommentNum();
			// The count is shown only when it is present and not "0". Otherwise the view keeps the
			// visibility it already had.
			if (commentNum != null && !"".equals(commentNum) && !"0".equals(commentNum)) {
				fragment.commentNumText.setVisibility(View.VISIBLE);
				fragment.commentNumText.setText(commentNum);
			} 
		} else if (msg.what == 123) {
			// SaveImageThread sets saveSuccess before sending 123, so the flag read here is the
			// result of the save that sent the message.
			if (fragment.saveSuccess) {
				Toast.makeText(fragment.getActivity(),"已保存到jmport目录下", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(fragment.getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
