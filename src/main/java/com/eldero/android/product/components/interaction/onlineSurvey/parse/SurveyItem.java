/*
 * Holds one row of the survey list: id, title, start and end dates, state and three paging keys.
 * Fields start with sample values, so an item whose setters are never called shows survey 1001 in
 * state 1.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.parse;

import java.io.Serializable;

/**
 * 调查列表的调查对象
 * 
 */
public class SurveyItem implements Serializable {
	/**
	 * 调查列表的调查id
	 */
	private String id = "1001";

	/**
	 * 调查列表的调查标题
	 */
	private String title = "浙江南都酒店有限公司申报省部属单位实行不定时工作制或综合计算工时工作制审批";

	/**
	 * 调查列表的调查开始时间
	 */
	private String startTime = "20140513";

	/**
	 * 调查列表的调查结束时间
	 */
	private String endTime = "20140520";

	/**
	 * 调查列表的调查状态（1为可投票，2为历史投票）
	 */
	private String state = "1";

	/**
	 * 加载更多时作为第二个关键字
	 */
	private String answerOne = "";

	/**
	 * 加载更多时作为第一个关键字
	 */
	private String answerTwo = "";

	/**
	 * 加载更多时作为第三个关键字
	 */
	private String answerThree = "";

	public String getId() {
		return id;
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

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * State "1" opens the voting page, or the result page once voted; state "2" opens the result
	 * page.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * For list type 1 this key is sent as lastOrderId when loading more.
	 */
	public String getAnswerOne() {
		return answerOne;
	}

	public void setAnswerOne(String answerOne) {
		this.answerOne = answerOne;
	}

	/**
	 * For list type 1, answerTwo becomes lastTopId and answerOne lastOrderId; type 2 uses answerThree as
	 * lastTime.
	 */
	public String getAnswerTwo() {
		return answerTwo;
	}

	public void setAnswerTwo(String answerTwo) {
		this.answerTwo = answerTwo;
	}

	public String getAnswerThree() {
		return answerThree;
	}

	public void setAnswerThree(String answerThree) {
		this.answerThree = answerThree;
	}

}
