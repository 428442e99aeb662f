/*
 * Plain stand-in for the ShareSDK social sharing SDK (a service), not the SDK: the listener a
 * Platform reports an authorization to.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> res);
}
