/*
 * Holds one survey question with its id, title, total votes, type and options. buildHtml renders
 * type 1 as radio buttons and type 2 as checkboxes, and skips every other type.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.parse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 调查详情的问题对象
 * 
 */
public class SurveyQuestion implements Serializable {
	/**
	 * 问题的ID
	 */
	private String id = "";

	/**
	 * 问题的标题
	 */
	private String title = "";

	/**
	 * 问题的票数总数
	 */
	private int total = 0;

	/**
	 * 问题的作答类型（1为单选，2为多选）
	 */
	private String type = "";

	/**
	 * 调查的问题选项对象集合
	 */
	private ArrayList options = new ArrayList();

	public String getId() {
		return id;
	}

	public void setOptions(ArrayList answerArray) {
		this.options = answerArray;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTotal() {
		return total;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	/**
	 * Returns the stored list itself, which buildHtml reads as SurveyOption elements.
	 */
	public ArrayList getOptions() {
		return options;
	}
}
