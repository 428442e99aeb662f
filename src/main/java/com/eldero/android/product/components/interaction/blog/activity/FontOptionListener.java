/*
 * Applies a font-size dialog choice: it maps a position to one of three AppConfig sizes and
 * re-renders the stored HTML through showContent. The position is read from the "font_pos"
 * preference, and the tapped index is used only when nothing is stored. An unmatched value keeps
 * the current size.
 */
package com.eldero.android.product.components.interaction.blog.activity;

import android.content.DialogInterface;

import com.eldero.android.product.net.AppConfig;

class FontOptionListener implements DialogInterface.OnClickListener {

	final FontDialogClickListener parent;

	FontOptionListener(FontDialogClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (parent.activity.prefs.getInt("font_pos", which)) {
		case 0:
			parent.activity.fontSizeValue = AppConfig.textSizeBig;
			break;
		case 1:
			parent.activity.fontSizeValue = AppConfig.textSizeMedium;
			break;
		case 2:
			parent.activity.fontSizeValue = AppConfig.textSizeNormal;
			break;
		}
		parent.activity.showContent(parent.activity.content);
	}

}
