package com.eldero.android.product.components.base.infoList.model;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * The read mark of one entry, kept apart from the cached lists and keyed by its info id.
 */
@Table(name = "inforead")
public class InfoReadEntity extends BaseEntity {

	@Id(column = "infoid")
	private String infoid;
	@Column(column = "read")
	private boolean read;

	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
