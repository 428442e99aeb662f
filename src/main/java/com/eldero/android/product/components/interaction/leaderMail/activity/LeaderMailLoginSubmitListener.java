/*
 * Sends a login request when submit is clicked, using both fields after trimming. If either field
 * is empty after trimming, a toast asks for both and nothing is sent.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;

// 登录
class LeaderMailLoginSubmitListener implements View.OnClickListener {
	final LeaderMailLogin owner;
	LeaderMailLoginSubmitListener(LeaderMailLogin owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		String username = 	String.valueOf(owner.idInput.getText()).trim();
		String password = String.valueOf(owner.passwordInput.getText()).trim();

		if(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)){
			// A new model is built for each click with the owner's handler, so the login reply
			// reaches that handler.
			LeaderMailModel model = new LeaderMailModel(owner, owner.handler);
			model.login(username, password);
		}else{
			Toast.makeText(owner, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
		}
	}
	
}
