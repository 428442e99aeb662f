/*
 * Runs LeaderMailModel.postForm on an AsyncTask background thread and hands the outcome to a
 * RequestCallback on the main thread: doInBackground calls fetchResponse, and onPostExecute calls
 * deliver. A null body becomes onFail with SERVER_ERROR, and any other body goes to onSuccess
 * under the key "json_data".
 */
package com.eldero.android.product.components.interaction.leaderMail.model;

import android.os.AsyncTask;
import android.os.Bundle;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.RequestCallback;

import java.util.Map;

class HttpPostTask extends AsyncTask {

	final LeaderMailModel model;

	private final String url;

	private final Map params;
	
	private final String sessionId;

	private final RequestCallback callback;

	private final int requestCode;

	HttpPostTask(LeaderMailModel model, String url, Map params,String sessionId, RequestCallback callback, int requestCode) {
		this.model = model;
		this.url = url;
		this.params = params;
		this.sessionId = sessionId;
		this.callback = callback;
		this.requestCode = requestCode;
	}

	/**
	 * Exceptions are printed and turned into null, so a thrown error and a non-200 status reach
	 * deliver the same way.
	 */
	protected String fetchResponse(Void... nothing) {
		String result = null;
		try {
			result = model.postForm(url, params, sessionId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void deliver(String result) {
		Bundle bundle = new Bundle();
		if (result == null) {
			bundle.putString(NetConstants.RESULT_KEY, NetConstants.SERVER_ERROR);
			callback.onFail(bundle, requestCode);
		} else {
			bundle.putString("json_data", result);
			callback.onSuccess(bundle, requestCode);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because postAsync starts the task with an empty Void array; the
		// parameters are not used.
		return fetchResponse((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliver((String) result);
	}
}
