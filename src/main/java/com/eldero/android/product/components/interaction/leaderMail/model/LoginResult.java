package com.eldero.android.product.components.interaction.leaderMail.model;

import java.io.Serializable;

public class LoginResult implements Serializable {
	private String result;

	private String loginId;

	private String userId;

	private String userName;

	private String userPhone;

	private String userEmail;

	private String errorCode;

	private String errorMsg;

	/**
	 * 获取errorMsg
	 * 
	 * @return 返回 errorMsg
	 */
	
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * 设置errorMsg
	 * 
	 * @param errorMsg
	 *            对errorMsg进行赋值
	 */
	
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * 设置errorCode
	 * 
	 * @param errorCode
	 *            对errorCode进行赋值
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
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

	public void setLoginId(String loginId) {
		this.loginId = loginId;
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
