/*
 * Plain stand-in for the Tencent street view SDK (a renderer), not the SDK: a marker scale that
 * nothing draws.
 */
package com.tencent.tencentmap.streetviewsdk.animation;

public class ScaleResumeAnimGL {
	public ScaleResumeAnimGL(float fromX, float toX, float fromY, float toY, long duration, long resumeDuration) {
	}
}
