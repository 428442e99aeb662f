/*
 * Holds one answer choice of a survey question: its id, title and vote count. buildHtml writes the
 * id as the input value and shows the title beside it.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.parse;

import java.io.Serializable;

/**
 * 调查详情的投票选项对象
 * 
 */
public class SurveyOption implements Serializable {
	/**
	 * 选项的ID
	 */
	private String id = "";

	/**
	 * 选项的标题
	 */
	private String title = "";

	/**
	 * 当前选项的投票票数
	 */
	private int count = 0;

	public String getId() {
		return id;
	}

	public void setCount(int payCount) {
		this.count = payCount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCount() {
		return count;
	}

}
