package com.eldero.android.platform.net.http;

import android.os.Bundle;

/**
 * Receives the outcome of a NetworkRequest on the main thread. The Bundle holds the reply body,
 * or on failure one of the NetConstants markers, under NetConstants.RESULT_KEY; the int is the
 * request code the caller passed in.
 */
public interface RequestCallback {

	void onSuccess(Bundle bundle, int code);

	void onFail(Bundle bundle, int code);
}
