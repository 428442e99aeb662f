package com.eldero.android.product.components.interaction.leaderMail.model;

import java.io.Serializable;

public class LoginResult implements Serializable {
	private String result;

	private String nickname;

	private String userId;

	private String userName;

	private String userPhone;

	private String userEmail;

	private String message;

	private String sessionId;

	/**
	 * 获取sessionId
	 * 
	 * @return 返回 sessionId
	 */
	
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * 设置sessionId
	 * 
	 * @param sessionId
	 *            对sessionId进行赋值
	 */
	
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * 设置message
	 * 
	 * @param message
	 *            对message进行赋值
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public String getResult() {
		return result;
	}

	public String getUserId() {
		return userId;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * 获取userName
	 * 
	 * @return 返回 userName
	 */

	public String getUserName() {
		return userName;
	}

	/**
	 * 设置userId
	 * 
	 * @param userId
	 *            对userId进行赋值
	 */

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 获取userPhone
	 * 
	 * @return 返回 userPhone
	 */

	public String getUserPhone() {
		return userPhone;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * 获取userEmail
	 * 
	 * @return 返回 userEmail
	 */

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * 设置userPhone
	 * 
	 * @param userPhone
	 *            对userPhone进行赋值
	 */

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	/**
	 * 设置userEmail
	 * 
	 * @param userEmail
	 *            对userEmail进行赋值
	 */

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

}
