package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.components.interaction.leaderMail.model.LoginResult;

class LeaderMailLoginHandler extends Handler {
	final LeaderMailLogin owner;
	LeaderMailLoginHandler(LeaderMailLogin owner){
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		// The result code is read from arg1, not what, and only 555 is handled.
		switch (msg.arg1) {
		
		case 555:
			owner.loginResult = (LoginResult) msg.obj;
			if("true".equals(owner.loginResult.getResult())){
				// A non-empty error message is shown and the screen stays open. Only a null or empty
				// one finishes the activity.
				if(owner.loginResult.getErrorMsg() != null && !"".equals(owner.loginResult.getErrorMsg())){
					Toast.makeText(owner, owner.loginResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(owner, "登录成功", Toast.LENGTH_SHORT).show();
					owner.finish();
				}
			}else{
				Toast.makeText(owner, "登录失败", Toast.LENGTH_SHORT).show();
			}

			break;
		}
	}
}
