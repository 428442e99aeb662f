/*
 * Next button of LeaderMailyanzheng: checks the typed phone number. If it is valid, it opens
 * LeaderMialyanzhengtwo with the phone and the mail bundle and finishes this screen; otherwise it
 * asks for a correct number.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eldero.lxzw.jmportal.activity.R;

class LeaderMailVerifyNextListener implements View.OnClickListener {

	final LeaderMailyanzheng activity;

	LeaderMailVerifyNextListener(LeaderMailyanzheng leaderMailyanzheng) {
		this.activity = leaderMailyanzheng;
	}

	@Override
	public void onClick(View v) {
		activity.phoneNumber = activity.phoneInput.getText().toString();
		if (activity.isValidPhone(activity.phoneNumber)) {
			//点击下一步按钮逻辑
			Intent intent = new Intent(activity, LeaderMialyanzhengtwo.class);
			intent.putExtra("phone", activity.phoneNumber);
			intent.putExtra("bundle", activity.bundle);
			activity.startActivity(intent);
			// This screen is finished, so going back from the code screen does not return to it.
			activity.finish();
			activity.overridePendingTransition(0, R.anim.activity_out);
		} else {
			Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
		}
	}
}
