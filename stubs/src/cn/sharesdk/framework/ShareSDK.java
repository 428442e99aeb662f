/*
 * Plain stand-in for the ShareSDK social sharing SDK (a service), not the SDK. It keeps one
 * Platform per name for the life of the process, so an authorization stays valid until exit.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	/** Nothing to set up: getPlatform works without it. */
	public static void initSDK(Context context) {
	}

	public static synchronized Platform getPlatform(Context context, String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform(name);
			platforms.put(name, platform);
		}
		return platform;
	}

	/** No web page keeps cookies here, so there are none to remove. */
	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
