/*
 * Test helper for the stub server's callers: background requests post their results to the main
 * looper, which a Robolectric test idles until the screen shows them.
 */
package com.eldero.stub;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

public class Wait {
	/** Idles the main looper every 50 ms until condition holds; fails after timeoutMillis. */
	public static void until(BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			shadowOf(getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met within " + timeoutMillis + " ms");
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
