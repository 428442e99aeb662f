/*
 * Passes result-screen messages to OnlineSurveyResult: a result message replaces its items with
 * the parsed list, and every message, failures included, ends with showAdapter.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.interaction.onlineSurvey.parse.SurveyDataManager;

import java.util.ArrayList;

class SurveyResultHandler extends Handler {
	final OnlineSurveyResult activity;

	SurveyResultHandler(OnlineSurveyResult activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (msg.what == SurveyDataManager.MSG_RESULT) {
			activity.items = (ArrayList) msg.obj;
		}
		activity.showAdapter();
	}
}
