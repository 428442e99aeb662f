package com.eldero.android.platform.util.common;

import java.io.File;

/**
 * Whether files can be stored under a folder.
 */
public class StorageChecker {

	/**
	 * Creates the folder if needed; true when it is there and writable.
	 */
	public static boolean isAvailable(String path) {
		File folder = new File(path);
		return (folder.isDirectory() || folder.mkdirs()) && folder.canWrite();
	}
}
