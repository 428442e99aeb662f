/*
 * Click handler that opens the adapter's picture viewer for its stored URL string, which may hold
 * several URLs separated by ';'.
 */
package com.eldero.android.product.components.interaction.blog.adapter;

import android.view.View;

class BigPicClickListener implements View.OnClickListener {
	final BlogListAdapter adapter;
	private final String bigPicUrl;

	BigPicClickListener(BlogListAdapter adapter, String bigPicUrl) {
		super();
		this.adapter = adapter;
		this.bigPicUrl = bigPicUrl;
	}

	@Override
	public void onClick(View view) {
		adapter.openPictures(bigPicUrl);
	}

}
