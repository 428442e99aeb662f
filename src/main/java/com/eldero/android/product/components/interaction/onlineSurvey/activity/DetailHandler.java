/*
 * Applies the results that SurveyDataManager posts for OnlineSurveyDetail. Statistics HTML is
 * stored on the activity and rendered; a submit outcome either opens the result page or shows the
 * returned message.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.components.interaction.onlineSurvey.parse.SurveyDataManager;
import com.eldero.lxzw.jmportal.activity.R;

class DetailHandler extends Handler {
	final OnlineSurveyDetail detail;

	DetailHandler(OnlineSurveyDetail detail) {
		super();
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a String for MSG_STATS and a Bundle holding "result" and "message" for
		// MSG_SUBMIT; any other what value is ignored.
		if (msg.what == SurveyDataManager.MSG_STATS) {
			String dataString = (String) msg.obj;
			detail.html = dataString;
			detail.showHtml();
		} else if (msg.what == SurveyDataManager.MSG_SUBMIT) {
			Bundle bundle = (Bundle) msg.obj;
			String result = bundle.getString("result");
			String messageString = bundle.getString("message");

			if ("success".equals(result)) {
				// The survey is marked as voted before the result page opens, and the detail
				// activity then finishes so that Back does not return to the form.
				detail.loader.markVoted(detail.surveyId);
				Intent intent = new Intent(detail,OnlineSurveyResult.class);
				intent.putExtra("surveyid", detail.surveyId);
				detail.startActivity(intent);
				detail.overridePendingTransition(0, R.anim.activity_out);
				detail.finish();
			} else {
				Toast.makeText(detail, messageString, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
