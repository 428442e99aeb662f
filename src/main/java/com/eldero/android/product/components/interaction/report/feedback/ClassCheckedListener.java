package com.eldero.android.product.components.interaction.report.feedback;

import android.graphics.Color;
import android.widget.CompoundButton;

/**
 * The checked category shows white text, the others gray, as renderClassButtons starts them.
 */
class ClassCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ReportController controller;

	ClassCheckedListener(ReportController controller) {
		this.controller = controller;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		buttonView.setTextColor(isChecked ? Color.WHITE : Color.GRAY);
	}
}
