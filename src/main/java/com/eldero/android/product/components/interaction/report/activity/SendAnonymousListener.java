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
		// Checked sends reportType "0" and unchecked sends "1", both kept as strings.
		if (isChecked) {
			activity.reportType = "0";
		} else {
			activity.reportType = "1";
		}
	}
}
