/*
 * A submitted leader-mail item as the xUtils database layer stores it in table "hudongfile":
 * transactno is the key, with query code, sysid and submit time as columns. The transient fields
 * only carry the server's reply and any error to the handler. sysid starts as AppConfig.mailSysId,
 * the value deleteSubmit and getLocalSubmits filter on, so a row saved with another sysid is
 * neither listed nor deleted by them.
 */
package com.eldero.android.product.components.interaction.leaderMail.model;

import com.eldero.android.platform.BaseEntity;
import com.eldero.android.product.net.AppConfig;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

/**
 * 
 *         我要留言时提交数据的对象
 */

@Table(name = "hudongfile")
public class LeaderMailSubmitEntity extends BaseEntity  implements Serializable {

	/**
	 * Fixed so serialized instances stay compatible when fields change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The key column that deleteSubmit matches together with sysid.
	 */
	@Id(column = "transactno")
	private String submitTransactno;//事项id

	@Column(column = "querycode")
	private String submitQuerycode;

	@Column(column = "sysid")
	private String sysid = AppConfig.mailSysId;

	@Column(column = "submittime")
	private String submittime;

	/******************* 以下的字段 不保存 **********************/
	@Transient
	private String submitMessage;

	@Transient
	private String submitResult;

	/**
	 * The failure paths of both submit callbacks set only this field, on a freshly built entity.
	 */
	@Transient
	private String errorMsg;

	@Transient
	private String errorCode;

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getSubmitMessage() {
		return submitMessage;
	}

	public String getSubmitQuerycode() {
		return submitQuerycode;
	}

	public String getSubmitResult() {
		return submitResult;
	}

	public String getSubmitTransactno() {
		return submitTransactno;
	}

	public String getSubmittime() {
		return submittime;
	}

	public String getSysid() {
		return sysid;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setSubmitMessage(String submitMessage) {
		this.submitMessage = submitMessage;
	}

	public void setSubmitQuerycode(String submitQuerycode) {
		this.submitQuerycode = submitQuerycode;
	}

	public void setSubmitResult(String submitResult) {
		this.submitResult = submitResult;
	}

	public void setSubmitTransactno(String submitTransactno) {
		this.submitTransactno = submitTransactno;
	}

	public void setSubmittime(String submittime) {
		this.submittime = submittime;
	}

	public void setSysid(String sysid) {
		this.sysid = sysid;
	}

}
