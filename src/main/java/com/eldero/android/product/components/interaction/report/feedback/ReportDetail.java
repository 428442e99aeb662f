/*
 * Serializable record for one report, filled by two paths. ReportParser sets the list fields (id,
 * title, classify, time, client type, media paths, head URL, user name, reply flag and audit tag)
 * for each list entry. DetailCallback sets title, content, reply content, create time and reply
 * time for a single report. Any key that is absent or null in the JSON leaves its field null.
 * Every field is a String, flags included, kept as the server sent it.
 */
package com.eldero.android.product.components.interaction.report.feedback;

import java.io.Serializable;

/**
 * 互动信息实体类
 * 
 */
public class ReportDetail implements Serializable {
	private String id;
	private String title;
	private String classify;
	private String time;
	/**
	 * Has a setter but no getter, as does auditTag.
	 */
	private String clientType;
	private String picPath;
	private String audioPath;
	private String videoPath;
	private String headUrl;
	private String userName;
	private String isReply;
	/**
	 * content, replyContent, createTime and replyTime are set only by DetailCallback, so they stay
	 * null on items that come from a list response.
	 */
	private String content;
	private String replyContent;
	private String createTime;
	private String replyTime;
	private String auditTag;
	
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public String getId() {
		return id;
	}

	public void setAuditTag(String auditTag) {
		this.auditTag = auditTag;
	}

	public String getTitle() {
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClassify() {
		return classify;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAudioPath() {
		return audioPath;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
	}

	public String getUserName() {
		return userName;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public String getIsReply() {
		return isReply;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setIsReply(String isReply) {
		this.isReply = isReply;
	}

}
