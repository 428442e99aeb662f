/*
 * Reacts to the outcome of a report upload in ReportSendActivity. Every outcome dismisses
 * uploadDialog and shows a toast, and codes 456 and 222 also clear the text, set the static
 * reloadFlag and finish the screen. msg.obj is cast to String before the code is checked, so each
 * message must carry a String or null.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.product.components.interaction.report.fragment.ReportListFragment;
import com.eldero.lxzw.jmportal.activity.R;

class SendHandler extends Handler {

	final ReportSendActivity activity;

	SendHandler(ReportSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String message = (String) msg.obj;
		if (msg.what == 456) {
			// Both 456 and 222 clear the text and close the screen. Only 456 also makes
			// ReportListFragment reload on resume and calls ClickUtils.hideKeyboard.
			ReportListFragment.needReload = true;
			activity.uploadDialog.dismiss();
			Toast.makeText(activity, message,
					Toast.LENGTH_SHORT).show();
			activity.contentEdit.setText("");
			ReportSendActivity.reloadFlag = true;
			ClickUtils clickUtils = new ClickUtils();
			clickUtils.hideKeyboard(activity);
			activity.finish();
		} else if (msg.what == 222) {
			activity.uploadDialog.dismiss();
			Toast.makeText(activity, message,
					Toast.LENGTH_SHORT).show();
			ReportSendActivity.reloadFlag = true;
			activity.contentEdit.setText("");
			activity.finish();
			// These resets run after finish is requested; finish only schedules the close, so the
			// activity's fields are still usable here.
			activity.fileList.clear();
			activity.uploadLayout.setVisibility(View.GONE);
		} else if (msg.what == 111) {
			// 111 leaves the screen and its content in place and only shows the message that came
			// with it.
			activity.uploadDialog.dismiss();
			Toast.makeText(activity, message,
					Toast.LENGTH_SHORT).show();
		} else {
			// Any other code ignores msg.obj and shows the bad_net string resource instead.
			activity.uploadDialog.dismiss();
			Toast.makeText(activity,
					activity.getString(R.string.bad_net),
					Toast.LENGTH_SHORT).show();
		}
	}
}
