package com.eldero.android.platform.util;

import android.util.Patterns;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks form input and makes cache keys.
 */
public class FormValidator {

	/**
	 * The MD5 of text as 32 lower-case hex digits.
	 */
	public static String encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * True when account is not an e-mail address.
	 */
	public static boolean isInvalid(String account) {
		return !Patterns.EMAIL_ADDRESS.matcher(account).matches();
	}
}
