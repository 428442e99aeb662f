/*
 * Holds the reply to a grade submission, which DetailCallback builds through the parser and posts
 * to the handler; only errorMsg can be read back.
 */
package com.eldero.android.product.components.interaction.leaderMail.model;

import java.io.Serializable;

public class MailStatus implements Serializable {
	private String message;
	private String errorCode;
	private String errorMsg;

	public void setMessage(String message) {
		this.message = message;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

}
