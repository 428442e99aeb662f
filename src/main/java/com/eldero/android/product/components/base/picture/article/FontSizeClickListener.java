/*
 * Saves the index of the tapped font-size item under "font_pos" as soon as it is tapped, so the
 * next dialog preselects it.
 */
package com.eldero.android.product.components.base.picture.article;

import android.content.DialogInterface;

import com.eldero.android.platform.util.PreferenceHelper;

class FontSizeClickListener implements DialogInterface.OnClickListener{
	private final PreferenceHelper prefs;
	final ArticlePresenter presenter;

	FontSizeClickListener(ArticlePresenter presenter, PreferenceHelper prefs) {
		this.presenter = presenter;
		this.prefs = prefs;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		prefs.putInt("font_pos", which);
	}
}
