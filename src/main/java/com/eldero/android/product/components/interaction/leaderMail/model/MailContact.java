package com.eldero.android.product.components.interaction.leaderMail.model;

import java.io.Serializable;

/**
 * 领导留言联系组
 *
 */
public class MailContact implements Serializable {
	private String name;
	private String mobile;
	private String email;
	private String unit;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}



	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}



	/**
	 * 设置unit
	 * 
	 * @param unit
	 *            对unit进行赋值
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * 获取mobile
	 * 
	 * @return 返回 mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * 设置mobile
	 * 
	 * @param mobile
	 *            对mobile进行赋值
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
