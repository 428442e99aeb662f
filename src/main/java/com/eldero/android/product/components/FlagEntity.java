package com.eldero.android.product.components;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * The last-update flag of one list, keyed by (id, type); id alone repeats across types.
 */
@Table(name = "flag")
public class FlagEntity extends BaseEntity {

	@Id(column = "tid")
	private int tid;
	@Column(column = "id")
	private String id;
	@Column(column = "type")
	private String type;
	@Column(column = "flag")
	private String flag;

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
