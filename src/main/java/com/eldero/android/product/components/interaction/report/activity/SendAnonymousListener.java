/*
 * Mirrors the checked state of a compound button into ReportSendActivity.isOpen each time it
 * toggles; until the first toggle, isOpen keeps whatever value the activity gave it.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.widget.CompoundButton;

class SendAnonymousListener implements
		CompoundButton.OnCheckedChangeListener {

	final ReportSendActivity activity;

	SendAnonymousListener(ReportSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Checked sends isOpen "0" and unchecked sends "1", both kept as strings.
		if (isChecked) {
			activity.isOpen = "0";
		} else {
			activity.isOpen = "1";
		}
	}
}
