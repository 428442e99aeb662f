/*
 * Audio option of PhotoChooseDialog. It closes the dialog, then opens SoundRecorder from
 * com.android.soundrecorder for audio/amr with REQUEST_RECORD_AUDIO, so the result goes to the
 * context's onActivityResult. If that package is not installed, it shows a toast instead.
 */
package com.eldero.android.product.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eldero.android.platform.utils.PackageUtil;

/**录音**/
class AudioRecordListener implements View.OnClickListener {
	PhotoChooseDialog dialog;
	AudioRecordListener(PhotoChooseDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if(PackageUtil.isAppInstalled(dialog.context, "com.android.soundrecorder")){
			Intent   mediaChooser   =   new   Intent(Intent.ACTION_GET_CONTENT); 
			mediaChooser.setType("audio/amr");
			// An explicit class name pins the request to that one app, and dialog.context must be
			// an Activity for the cast below.
			mediaChooser.setClassName("com.android.soundrecorder", "com.android.soundrecorder.SoundRecorder");
			((Activity) dialog.context).startActivityForResult(mediaChooser, PhotoChooseDialog.REQUEST_RECORD_AUDIO);
		}else{
			Toast.makeText(dialog.context, "未检测到录音设备", Toast.LENGTH_SHORT).show();
		}
	}
}
