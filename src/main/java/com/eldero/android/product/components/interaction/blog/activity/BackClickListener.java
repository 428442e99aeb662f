/*
 * Back button of the blog detail screen: a click finishes the held activity.
 */
package com.eldero.android.product.components.interaction.blog.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BlogDetailActivity activity;

	BackClickListener(BlogDetailActivity blogDetailActivity) {
		activity = blogDetailActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
