/*
 * Starts the APK download from the downloadurl entry of the update info when the optional update
 * dialog's confirm button is pressed; if downloadurl is missing, startDownload receives null.
 */
package com.eldero.android.product.components.base.update;

import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

class PositiveClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker checker;
	private final Context context;
	private final HashMap updateInfo;

	PositiveClickListener(UpdateChecker checker, Context context, HashMap updateInfo) {
		this.checker = checker;
		this.context = context;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		checker.startDownload(context, (String) updateInfo.get("downloadurl"));
	}
}
