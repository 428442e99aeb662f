/*
 * Handles a choice in the font-size dialog by mapping a position to one of three AppConfig sizes.
 * It then calls the page's doZoom script with that size, so the change applies without reloading
 * the HTML.
 */
package com.eldero.android.product.components.base.article.webview;

import android.content.DialogInterface;

import com.eldero.android.product.net.AppConfig;

class FontSizeDialogListener implements DialogInterface.OnClickListener {

	final FontSizeClickListener owner;

	FontSizeDialogListener(FontSizeClickListener fontsizelistener) {
		super();
		owner = fontsizelistener;
	}

	public void onClick(DialogInterface dialoginterface, int which) {
		switch (owner.fragment.preferenceHelper.getInt("font_pos", which)) {
		case 0:
			owner.fragment.fontSize = AppConfig.textSizeBig;
			break;
		case 1:
			owner.fragment.fontSize = AppConfig.textSizeMedium;
			break;
		case 2:
			owner.fragment.fontSize = AppConfig.textSizeNormal;
			break;
		}
		// This needs JavaScript enabled and a doZoom function defined in the loaded page.
		owner.fragment.webView.loadUrl("javascript:doZoom('"+ owner.fragment.fontSize+ "')");
	}
}
