/*
 * Closes the loan query screen when its back control is clicked, then plays R.anim.activity_out as
 * the exit animation with no enter animation.
 */
package com.eldero.android.product.components.payment.publicFunds.activity;

import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class LoanBackListener implements View.OnClickListener {
	LoanBackListener(LoanQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		 activity.finish();	
    	 activity.overridePendingTransition(0, R.anim.activity_out);  
	}

	final LoanQueryActivity activity;
}
