/*
 * Plain stand-in for the Tencent street view SDK (a renderer), not the SDK: a marker move that
 * nothing draws.
 */
package com.tencent.tencentmap.streetviewsdk.animation;

public class TranslateAnimGL {
	public TranslateAnimGL(float fromX, float toX, float fromY, float toY, long duration) {
	}
}
