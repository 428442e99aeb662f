package com.eldero.android.product.components.interaction.leaderMail.model;

import java.io.Serializable;

public class MailStatus implements Serializable {
	private String id;
	private String title;
	private String status;

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
