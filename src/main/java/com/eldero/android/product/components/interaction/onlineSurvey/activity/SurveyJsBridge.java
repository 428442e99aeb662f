/*
 * Receives the answer string from the survey page's JavaScript and forwards it to the activity's
 * loader, wrapped with the survey id.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.activity;

import android.widget.Toast;

//作为js与native交互Bridge
class SurveyJsBridge{
	final OnlineSurveyDetail detail;

	public SurveyJsBridge(OnlineSurveyDetail detail) {
		this.detail = detail;
	}

	@android.webkit.JavascriptInterface
	public void submitResult(String result){
		if(result==null || "".equals(result)){
			Toast.makeText(detail, "请选择", Toast.LENGTH_SHORT).show();
		}else{
			// The page's string becomes the body of a JSON object after the id, so it must be
			// comma-separated key/value pairs without braces; for example "q1":"2" with id 5 gives
			// {"surveyID": "5","q1":"2"}.
			result = "{\"surveyID\": \"" + detail.surveyId + "\"," + result +"}";
			detail.loader.submitSurvey(result);
		}
	}
}
