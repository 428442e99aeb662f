/*
 * A row of the xUtils-mapped userinfo table, with each field bound to a column by its annotation.
 * UserRequest.parseLoginResult and the social login listener fill it from replies. Because
 * parseLoginResult passes it to Bundle.putSerializable, it must be Serializable, which can only
 * come through BaseEntity.
 */
package com.eldero.android.product.components.base.user.model;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * The logged-in user, one row per account. type is the login type ("0" account, "1" phone,
 * "2" QQ, "3" Sina Weibo, "4" Tencent Weibo), which UserModel.getUserInfo filters on.
 */
@Table(name = "userinfo")
public class UserInfoEntity extends BaseEntity {

	/**
	 * The key column. Social logins fill it with the platform's user id, and login replies fill it
	 * with loginid.
	 */
	@Id(column = "userid")
	private String userId;
	@Column(column = "type")
	private String type;
	@Column(column = "username")
	private String userName;
	@Column(column = "headurl")
	private String headUrl;
	@Column(column = "phone")
	private String phone;
	/**
	 * parseLoginResult sets neither password nor code, so entities built from a login reply hold
	 * null in both.
	 */
	@Column(column = "password")
	private String password;
	@Column(column = "code")
	private String code;
	@Column(column = "email")
	private String email;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
