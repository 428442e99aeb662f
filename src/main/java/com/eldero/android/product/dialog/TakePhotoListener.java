/*
 * Photo option of PhotoChooseDialog. It closes the dialog and starts the camera through
 * ACTION_IMAGE_CAPTURE with REQUEST_TAKE_PHOTO, casting the dialog's context to Activity.
 */
package com.eldero.android.product.dialog;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/****拍照****/
class TakePhotoListener implements View.OnClickListener {
	PhotoChooseDialog dialog;
	TakePhotoListener(PhotoChooseDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		((Activity) dialog.context).startActivityForResult(intent, PhotoChooseDialog.REQUEST_TAKE_PHOTO);
	}
}
