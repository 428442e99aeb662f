package com.eldero.android.platform.net;

/**
 * The Bundle key a RequestCallback reads, and the failure markers found under it.
 */
public class NetConstants {

	public static final String RESULT_KEY = "result";

	/** No network, or the connection failed. */
	public static final String BAD_NET = "bad_net";

	/** The server answered with a status other than 200. */
	public static final String SERVER_ERROR = "server_error";

	/** The server answered 200 with an empty body. */
	public static final String NO_MORE = "no_more";
}
