/*
 * Copies the chosen radio button's view id and label text into the static
 * ReportSendActivity.sortId and sortName, so the choice is shared by every ReportSendActivity
 * instance.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class SendTypeCheckListener implements
		RadioGroup.OnCheckedChangeListener {

	final ReportSendActivity activity;

	SendTypeCheckListener(ReportSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group,
			int checkedId) {
		RadioButton radio = (RadioButton) group
				.findViewById(checkedId);
		// sortId holds the button's view id, not its position within the group.
		ReportSendActivity.sortId = radio.getId();
		ReportSendActivity.sortName = String.valueOf(radio.getText());
	}
}
