/*
 * Submit button of LeaderMialyanzhengtwo: compares the typed code with the code stored by the
 * session handler. When they match, it submits the carried mail bundle with that code and the
 * session id.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;

class LeaderMailVerifyCodeSubmitListener implements View.OnClickListener {

	final LeaderMialyanzhengtwo activity;

	LeaderMailVerifyCodeSubmitListener(LeaderMialyanzhengtwo leaderMialyanzhengtwo) {
		this.activity = leaderMialyanzhengtwo;
	}

	@Override
	public void onClick(View v) {
		activity.enteredCode = activity.codeInput.getText().toString();
		if ("".equals(activity.enteredCode)) {
			Toast.makeText(activity, "请输入验证码！", Toast.LENGTH_SHORT).show();
		} else if (!activity.enteredCode.equals(activity.verifyCode)) {
			Toast.makeText(activity, "验证码不正确！", Toast.LENGTH_SHORT).show();
		} else {
			// The code is added to the bundle carried over from the write screen before the
			// submit.
			activity.bundle.putString("code", activity.verifyCode);
			// A fresh model is built on each click and reports back through the activity's
			// sendHandler.
			LeaderMailModel mailModel = new LeaderMailModel(activity, activity.sendHandler);
			activity.progressDialog = ProgressDialog.show(activity, "", "请稍候...", true, false);
			mailModel.submitLeaderMail(activity.bundle, activity.sessionId);
		}
	}
}
