package com.eldero.android.product.components.interaction.model;

/**
 * Takes the toast off the screen when its time is up.
 */
class HideRunnable implements Runnable {

	final CustomToast owner;

	HideRunnable(CustomToast owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.hide();
	}
}
