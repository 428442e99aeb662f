/*
 * One picture of a picture set, built by ArticleParser.parsePictures from an element of the pics
 * array and stored in ArticleInfo's list.
 */
package com.eldero.android.product.components.base.picture.article;

import java.io.Serializable;

/**
 * Serializable is needed because ArticleInfo, which holds these in its list, is serialized as a
 * whole.
 */
public class ArticlePic implements Serializable {

	private String picUrl;
	
	private String titleId, titleText, time, source, titleSubtext;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTitleSubtext() {
		return titleSubtext;
	}

	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}

	public String getTitleText() {
		return titleText;
	}

	public void setTitleSubtext(String titleSubtext) {
		this.titleSubtext = titleSubtext;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setSource(String source) {
		this.source = source;
	}

}
