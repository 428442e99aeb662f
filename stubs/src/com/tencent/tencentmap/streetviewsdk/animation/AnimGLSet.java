/*
 * Plain stand-in for the Tencent street view SDK (a renderer), not the SDK: the marker
 * animations run together, which nothing draws.
 */
package com.tencent.tencentmap.streetviewsdk.animation;

public class AnimGLSet {
	public AnimGLSet(TranslateAnimGL translate, ScaleResumeAnimGL scale) {
	}
}
