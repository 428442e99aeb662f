package com.eldero.android.product.components.interaction.leaderMail.model;

import java.io.Serializable;

public class MailAddress implements Serializable {

	private String name;
	private String phone;
	private String email;
	private String address;

	/**
	 * 获取name
	 * 
	 * @return 返回 name
	 */
	
	public String getName() {
		return name;
	}

	/**
	 * 设置name
	 * 
	 * @param name
	 *            对name进行赋值
	 */
	
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获取phone
	 * 
	 * @return 返回 phone
	 */
	
	public String getPhone() {
		return phone;
	}

	/**
	 * 设置phone
	 * 
	 * @param phone
	 *            对phone进行赋值
	 */
	
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * 获取email
	 * 
	 * @return 返回 email
	 */
	
	public String getEmail() {
		return email;
	}

	/**
	 * 设置email
	 * 
	 * @param email
	 *            对email进行赋值
	 */
	
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * 获取address
	 * 
	 * @return 返回 address
	 */
	
	public String getAddress() {
		return address;
	}

	/**
	 * 设置address
	 * 
	 * @param address
	 *            对address进行赋值
	 */
	
	public void setAddress(String address) {
		this.address = address;
	}

}
