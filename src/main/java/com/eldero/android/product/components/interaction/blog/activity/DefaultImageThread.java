/*
 * Runs BlogDetailActivity.ensureDefaultImage on its own thread, keeping the bitmap decode and file
 * write off the main thread.
 */
package com.eldero.android.product.components.interaction.blog.activity;

class DefaultImageThread extends Thread {
	final BlogDetailActivity activity;

	DefaultImageThread(BlogDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.ensureDefaultImage();
	}
}
