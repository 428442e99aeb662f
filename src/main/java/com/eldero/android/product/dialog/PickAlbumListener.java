/*
 * Opens the system image picker from the photo dialog, closing the dialog first; the dialog's
 * context must be an Activity, or the cast throws.
 */
package com.eldero.android.product.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/****相册****/
class PickAlbumListener implements View.OnClickListener {
	PhotoChooseDialog dialog;
	PickAlbumListener(PhotoChooseDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// The host (LeaderMailWrite) reads the picked image's Uri under REQUEST_CODE_NONE.
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		((Activity) dialog.context).startActivityForResult(intent, PhotoChooseDialog.REQUEST_CODE_NONE);
	}
}
