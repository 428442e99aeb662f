/*
 * Plain holder for one comment, filled by CommentParser from each entry of the "infolist" array.
 * Every field is a string except goodNum, which the parser converts to an int. A field stays null
 * when the server sends no value for it, and goodNum then stays 0.
 */
package com.eldero.android.product.components.interaction.comment.service;

/**
* 评论实体类
*/
public class CommentInfo {

	private String commentId; // 评论id
	private String clientType; // 平台类型
	private String context; // 评论内容
	private String infoTime; // 评论时间
	private String address; // 评论地址
	private String nameImage;// 头像
	private String name; // 用户名
	/**
	 * Starts at 0. The parser sets 0 explicitly when "goodnum" is present but empty, and leaves
	 * the default when the key is absent.
	 */
	private int goodNum; // 顶的个数
	/**
	 * Kept as the raw text of "isgood", not a boolean.
	 */
	private String isGood; // 是否被顶过
	public String getCommentId() {
		return commentId;
	}
	public void setGoodNum(int goodNum) {
		this.goodNum = goodNum;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	public String getClientType() {
		return clientType;
	}
	public void setClientType(String clientType) {
		this.clientType = clientType;
	}
	public String getContext() {
		return context;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public String getInfoTime() {
		return infoTime;
	}
	public void setInfoTime(String infoTime) {
		this.infoTime = infoTime;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getNameImage() {
		return nameImage;
	}
	public void setNameImage(String nameImage) {
		this.nameImage = nameImage;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getGoodNum() {
		return goodNum;
	}
	public void setIsGood(String isGood) {
		this.isGood = isGood;
	}
	public String getIsGood() {
		return isGood;
	}
}
