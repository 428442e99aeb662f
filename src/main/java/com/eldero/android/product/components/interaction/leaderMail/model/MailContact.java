/*
 * Holds one contact group's id and name plus an error code and message. groupId, groupName and
 * errorCode each have a getter and setter, while errorMsg can only be set here.
 */
package com.eldero.android.product.components.interaction.leaderMail.model;

import java.io.Serializable;

/**
 * 领导留言联系组
 *
 */
public class MailContact implements Serializable {
	private String groupId;
	private String groupName;
	private String errorCode;
	private String errorMsg;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}



	
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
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
	 * 获取groupName
	 * 
	 * @return 返回 groupName
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * 设置groupName
	 * 
	 * @param groupName
	 *            对groupName进行赋值
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

}
