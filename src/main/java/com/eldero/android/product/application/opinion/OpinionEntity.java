/*
 * Holder for one feedback entry filled by OpinionRequestCallback's list parsing. All fields start
 * null and are set only for keys present in the reply; getters exist only for login name, content
 * and creation time, the three values the list adapter displays.
 */
package com.eldero.android.product.application.opinion;

/**
 * 建议实体
 */
public class OpinionEntity {
	private String opinionId;
	private String siteId;
	private String createTime;
	private String loginName;
	private String content;
	private String contact;
 
	public String getLoginName() {
		return loginName;
	}

	public void setOpinionId(String opinionId) {
		this.opinionId = opinionId;
	}

	public String getContent() {
		return content;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
