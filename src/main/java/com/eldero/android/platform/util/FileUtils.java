package com.eldero.android.platform.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers. None throws a checked exception: a failed read gives null, a failed write or copy
 * is only logged.
 */
public class FileUtils {

	/**
	 * Size of a file or of everything under a folder, in megabytes.
	 */
	public static double getFolderSize(File file) {
		return sizeOf(file) / (1024.0 * 1024.0);
	}

	private static long sizeOf(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File child : children) {
			size += sizeOf(child);
		}
		return size;
	}

	/**
	 * Deletes a file, or a folder with everything in it.
	 */
	public static void deleteFile(String path) {
		delete(new File(path));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/**
	 * A file name for a URL: the MD5 of the URL, with no extension.
	 */
	public static String getFileName(String url) {
		return FormValidator.encode(url);
	}

	/**
	 * Writes content as UTF-8 to dir/name, creating the folder.
	 */
	public static void writeFile(String content, String dir, String name) {
		File folder = new File(dir);
		folder.mkdirs();
		try {
			OutputStream out = new FileOutputStream(new File(folder, name));
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads a UTF-8 file; null when it does not exist or cannot be read.
	 */
	public static String readFile(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(file);
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				copy(in, bytes);
				return bytes.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The file behind a picked URI: a file URI's path, or a media item's path on disk. A content
	 * URI without one is copied into the cache folder.
	 */
	public static File getFileFromUri(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst() && cursor.getString(0) != null) {
					return new File(cursor.getString(0));
				}
			} finally {
				cursor.close();
			}
		}
		File file = new File(context.getCacheDir(), String.valueOf(uri.getLastPathSegment()));
		try {
			copyToFile(context.getContentResolver().openInputStream(uri), file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	public static void copyFile(File from, File to) {
		to.getParentFile().mkdirs();
		try {
			copyToFile(new FileInputStream(from), to);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the stream into the file and closes both.
	 */
	static void copyToFile(InputStream in, File to) throws IOException {
		try {
			OutputStream out = new FileOutputStream(to);
			try {
				copy(in, out);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
	}
}
