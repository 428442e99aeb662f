/*
 * Maps one news-list entry to a row of the "infolist" table through the xUtils annotations, each
 * field to the column its annotation names. Every String field starts as "", so an entry whose
 * text was never set reads as an empty string rather than null. The class is Serializable so a
 * screen can pass an entry through an Intent extra, as SectionFragment does when it reads
 * "listEntity" back from an opened item. Entries are filled by the parser and then adjusted by
 * InfoListModel, which sets the read flag from a separate table.
 */
package com.eldero.android.product.components.base.infoList.model;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * One entry of a news list. The same table keeps the cached lists and the favourites, told apart
 * by mack: "m" pushed messages, "t" card rows, "f" favourites.
 */
@Table(name = "infolist")
public class InfoListEntity extends BaseEntity implements Serializable {

	/**
	 * Primary key column tid. There is no setter, so code outside this class can only read it.
	 */
	@Id(column = "tid")
	private int id;
	@Column(column = "resourceid")
	private String resourceId = "";
	@Column(column = "resname")
	private String resName = "";
	/**
	 * InfoListModel.parse uses this as the key when it looks up the inforead table to set read.
	 * markRead stores the same key there, so this value must match what the server sends for the
	 * same entry on later loads.
	 */
	@Column(column = "infoid")
	private String infoId = "";
	@Column(column = "infotitle")
	private String infotitle = "";
	@Column(column = "titlesubtext")
	private String titleSubtext = "";
	@Column(column = "time")
	private String time = "";
	/**
	 * When SectionFragment loads more (request mode 2), it sends the sendtime of the last shown
	 * item as the point to continue from. An empty value here sends an empty time.
	 */
	@Column(column = "sendtime")
	private String sendtime = "";
	@Column(column = "source")
	private String source = "";
	@Column(column = "imageurl")
	private String imageurl = "";
	@Column(column = "url")
	private String url = "";
	@Column(column = "poilocation")
	private String poiLocation = "";
	@Column(column = "poitype")
	private String poitype = "";
	@Column(column = "address")
	private String address = "";
	@Column(column = "infotype")
	private String infoType = "";
	@Column(column = "listtype")
	private String listType = "";
	@Column(column = "ztid")
	private String ztid = "";
	@Column(column = "zname")
	private String zname = "";
	@Column(column = "orderid")
	private int orderId;
	@Column(column = "topid")
	private int topId;
	@Column(column = "mack")
	private String mack = "";
	@Column(column = "tagid")
	private String tagid = "";
	@Column(column = "commentnum")
	private int commentnum;
	@Column(column = "collectiontime")
	private String collectionTime = "";
	/**
	 * InfoListModel.parse overwrites this with whether an inforead row exists for infoId, so the
	 * flag survives list reloads. SectionFragment swaps in a returned entry only when this is
	 * true.
	 */
	@Column(column = "read")
	private boolean read;
	@Column(column = "collection")
	private boolean collection;

	public int getId() {
		return id;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getInfotitle() {
		return infotitle;
	}

	public void setInfotitle(String infotitle) {
		this.infotitle = infotitle;
	}

	public String getTitleSubtext() {
		return titleSubtext;
	}

	public void setTitleSubtext(String titleSubtext) {
		this.titleSubtext = titleSubtext;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPoiLocation() {
		return poiLocation;
	}

	public void setPoiLocation(String poiLocation) {
		this.poiLocation = poiLocation;
	}

	public String getPoitype() {
		return poitype;
	}

	public void setPoitype(String poitype) {
		this.poitype = poitype;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public String getListType() {
		return listType;
	}

	public void setListType(String listType) {
		this.listType = listType;
	}

	public String getZtid() {
		return ztid;
	}

	public void setZtid(String ztid) {
		this.ztid = ztid;
	}

	public String getZname() {
		return zname;
	}

	public void setZname(String zname) {
		this.zname = zname;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public int getTopId() {
		return topId;
	}

	public void setTopId(int topId) {
		this.topId = topId;
	}

	/**
	 * mack, tagid, commentnum and collectionTime can be set here but have no getters in this
	 * class.
	 */
	public void setMack(String mack) {
		this.mack = mack;
	}

	public void setTagid(String tagid) {
		this.tagid = tagid;
	}

	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}

	public void setCollectionTime(String collectionTime) {
		this.collectionTime = collectionTime;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean isCollection() {
		return collection;
	}

	public void setCollection(boolean collection) {
		this.collection = collection;
	}
}
