/*
 * Holds one article or picture set as parsed from the server's JSON, with each text value kept as
 * a string plus a list of pictures. ArticleParser fills it, and ArticlePresenter reads the title,
 * time, source, content and subtext to build the page. Being Serializable lets the presenter put
 * it in a Bundle under "contentEntity".
 */
package com.eldero.android.product.components.base.picture.article;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A field stays null until its setter runs. When the server reports a business error, the parser
 * returns an instance with no field set.
 */
public class ArticleInfo implements Serializable{
	
	private String titleText;
	private String time;
	private String source;
	private String titleSubtext;
	private String titleContent;
	private String url;
	private String downUrl;
	private String commentNum;
	private String readNum;
	private String poiType;
	private String poiLocation;
	private String address;
	private String titleId, subtitle;
	/**
	 * Raw list that parsePictures fills with ArticlePic items. It stays null when the JSON has no
	 * pics array or an empty one.
	 */
	private ArrayList pics;

	public String getTitleText() {
		return titleText;
	}

	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}

	public void setPics(ArrayList pics) {
		this.pics = pics;
	}

	public String getTitleContent() {
		return titleContent;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public String getTime() {
		return time;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitleSubtext() {
		return titleSubtext;
	}

	public void setTitleContent(String titleContent) {
		this.titleContent = titleContent;
	}

	public String getUrl() {
		return url;
	}

	public void setTitleSubtext(String titleSubtext) {
		this.titleSubtext = titleSubtext;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ArrayList getPics() {
		return pics;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public void setReadNum(String readNum) {
		this.readNum = readNum;
	}

	public void setPoiType(String poiType) {
		this.poiType = poiType;
	}

	public void setPoiLocation(String poiLocation) {
		this.poiLocation = poiLocation;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	
}
