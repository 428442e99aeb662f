/*
 * Click handler for a reposted picture; like BigPicClickListener, it passes its stored URL string
 * to the adapter's openPictures.
 */
package com.eldero.android.product.components.interaction.blog.adapter;

import android.view.View;

class PicClickListener implements View.OnClickListener {
	private final String picUrl;
	final BlogListAdapter adapter;

	PicClickListener(BlogListAdapter adapter, String picUrl) {
		this.adapter = adapter;
		this.picUrl = picUrl;
	}

	@Override
	public void onClick(View view) {
		adapter.openPictures(picUrl);
	}

}
