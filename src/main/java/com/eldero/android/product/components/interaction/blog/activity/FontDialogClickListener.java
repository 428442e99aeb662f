/*
 * Opens the activity's font-size dialog through its ArticlePresenter, passing a single
 * FontOptionListener that is reused on every click. dialogHelper must already be set by setupData.
 */
package com.eldero.android.product.components.interaction.blog.activity;

import android.content.DialogInterface;
import android.view.View;

class FontDialogClickListener implements View.OnClickListener {
	DialogInterface.OnClickListener fontListener;
	final BlogDetailActivity activity;

	FontDialogClickListener(BlogDetailActivity activity) {
		super();
		this.activity = activity;
		this.fontListener = new FontOptionListener(this);
	}

	@Override
	public void onClick(View view) {
		activity.dialogHelper.showFontSizeDialog(this.activity,
				this.fontListener);
	}

}
