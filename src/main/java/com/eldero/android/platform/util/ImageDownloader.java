package com.eldero.android.platform.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves images to files. Blocking: call from a worker thread. Failures are only logged, and a
 * partly written file is removed.
 */
public class ImageDownloader {

	/**
	 * Fetches url into dir/name; ".png" is added when the name has no extension.
	 */
	public static void download(String url, String dir, String name) {
		if (name.indexOf('.') < 0) {
			name = name + ".png";
		}
		File folder = new File(dir);
		folder.mkdirs();
		File file = new File(folder, name);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
				}
				FileUtils.copyToFile(connection.getInputStream(), file);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		}
	}

	/**
	 * Writes bitmap as dir/name + ".png".
	 */
	public static void saveBitmap(Bitmap bitmap, String dir, String name) {
		File folder = new File(dir);
		folder.mkdirs();
		try {
			OutputStream out = new FileOutputStream(new File(folder, name + ".png"));
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
