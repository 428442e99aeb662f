package com.eldero.android.product.components.interaction.leaderMail.model;

import java.io.Serializable;

public class MailAddress implements Serializable {

	private String transactId;
	private String title;
	private String state;
	private String submitDate;

	/**
	 * 获取transactId
	 * 
	 * @return 返回 transactId
	 */
	
	public String getTransactId() {
		return transactId;
	}

	/**
	 * 设置transactId
	 * 
	 * @param transactId
	 *            对transactId进行赋值
	 */
	
	public void setTransactId(String transactId) {
		this.transactId = transactId;
	}

	/**
	 * 获取title
	 * 
	 * @return 返回 title
	 */
	
	public String getTitle() {
		return title;
	}

	/**
	 * 设置title
	 * 
	 * @param title
	 *            对title进行赋值
	 */
	
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 获取state
	 * 
	 * @return 返回 state
	 */
	
	public String getState() {
		return state;
	}

	/**
	 * 设置state
	 * 
	 * @param state
	 *            对state进行赋值
	 */
	
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * 获取submitDate
	 * 
	 * @return 返回 submitDate
	 */
	
	public String getSubmitDate() {
		return submitDate;
	}

	/**
	 * 设置submitDate
	 * 
	 * @param submitDate
	 *            对submitDate进行赋值
	 */
	
	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}

}
