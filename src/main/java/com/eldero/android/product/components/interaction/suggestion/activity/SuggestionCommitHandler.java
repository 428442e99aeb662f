package com.eldero.android.product.components.interaction.suggestion.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationPresenter;

/**
 * Shows the server's answer to a submitted opinion and closes the screen. A failed request has
 * already shown its toast in the presenter.
 */
class SuggestionCommitHandler extends Handler {

	final SuggestionCommitActivity owner;

	SuggestionCommitHandler(SuggestionCommitActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SolicitationPresenter.REQUEST_SUBMIT) {
			String message = (String) msg.obj;
			if (message != null && !"".equals(message)) {
				Toast.makeText(owner, message, Toast.LENGTH_SHORT).show();
			}
			owner.finish();
		}
	}
}
