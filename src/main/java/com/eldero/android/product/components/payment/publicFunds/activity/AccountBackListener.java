/*
 * Closes the account query screen when its back control is clicked, then plays R.anim.activity_out
 * as the exit animation with no enter animation.
 */
package com.eldero.android.product.components.payment.publicFunds.activity;

import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class AccountBackListener implements View.OnClickListener {
	AccountBackListener(AccountQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
   	 activity.finish();	
     activity.overridePendingTransition(0, R.anim.activity_out);    		
	}

	final AccountQueryActivity activity;
}
