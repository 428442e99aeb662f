/*
 * Reports results on the write screen. arg1 111 carries a LeaderMailSubmitEntity and toasts its
 * error message if it is non-empty, otherwise its submit message. what 333 and 444 toast
 * attachment upload success and failure, and every handled case first dismisses the progress
 * dialog.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailSubmitEntity;

class LeaderMailWriteResultHandler extends Handler {

	final LeaderMailWrite activity;

	LeaderMailWriteResultHandler(LeaderMailWrite leaderMailWrite) {
		super();
		this.activity = leaderMailWrite;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == 111) {
			//提交结果
			activity.progressDialog.dismiss();
			LeaderMailSubmitEntity submitEntity = (LeaderMailSubmitEntity) msg.obj;
			if ("fail".equals(submitEntity.getSubmitResult())) {
				//提交失败
			}
			if (submitEntity.getErrorMsg() != null && !"".equals(submitEntity.getErrorMsg())) {
				//调用接口成功，但返回报错信息
				Toast.makeText(activity, submitEntity.getErrorMsg(), Toast.LENGTH_SHORT).show();
			} else {
				// In both branches the write screen stays open.
				Toast.makeText(activity, submitEntity.getSubmitMessage(), Toast.LENGTH_SHORT).show();
			}

		} else if (msg.what == 333) {
			//附件上传成功
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "附件上传成功", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 444) {
			//附件上传失败
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "附件上传失败", Toast.LENGTH_SHORT).show();
		}
	}
}
