/*
 * Holds one column row for the xUtils ORM, which maps each annotated field to a column of the
 * resource table. ColumnResponseSaver fills instances from a server response and saves them, and
 * ColumnModel and ColumnLoadThread read them back filtered by channelid and parid and sorted by
 * orderid. String fields start as empty strings and int fields as 0, so a field never set keeps
 * that value instead of null. Being Serializable lets instances travel inside Android extras.
 */
package com.eldero.android.product.components.base.column.model;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "resource")
public class ColumnEntity extends BaseEntity implements Serializable {

    /**
     * Key column tid; ColumnResponseSaver never sets it, so every instance it parses carries 0
     * here.
     */
    @Id(column = "tid")
    private int id;
    @Column(column = "resourceid")
    private String resourceId = "";
    @Column(column = "resourcename")
    private String resourceName = "";
    @Column(column = "resourcetype")
    private String resourceType = "";
    @Column(column = "commontype")
    private String commonType = "";
    @Column(column = "hudongtype")
    private String hudongType = "";
    @Column(column = "hudongurl")
    private String hudongUrl = "";
    @Column(column = "cateimgurl")
    private String cateimgUrl = "";
    @Column(column = "islogin")
    private String islogin = "";
    @Column(column = "bannerid")
    private String bannerid = "";
    /**
     * Matched against the parId argument of ColumnModel.loadLocalColumns to pick the rows under
     * one parent.
     */
    @Column(column = "parid")
    private String parid = "";
    /**
     * Set from the requested channel id, not from the response, and used as the key both for
     * deleting and for reloading a channel's rows.
     */
    @Column(column = "channelid")
    private String channelid = "";
    @Column(column = "weibotype")
    private String weibotype = "";
    /**
     * Starts at 0 here, but ColumnResponseSaver stores 1 when the response row has no iscomment
     * value.
     */
    @Column(column = "iscomment")
    private int iscomment;
    /**
     * Ascending sort key for both database reads; a response row without orderid is stored with 0.
     */
    @Column(column = "orderid")
    private int orderid;

    public String getBannerid() {
        return bannerid;
    }

    public String getCateimgUrl() {
        return cateimgUrl;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getCommonType() {
        return commonType;
    }

    public String getHudongType() {
        return hudongType;
    }

    public String getHudongUrl() {
        return hudongUrl;
    }

    public int getId() {
        return id;
    }

    public int getIscomment() {
        return iscomment;
    }

    public String getIslogin() {
        return islogin;
    }

    public int getOrderid() {
        return orderid;
    }

    public String getParid() {
        return parid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public void setCateimgUrl(String cateimgUrl) {
        this.cateimgUrl = cateimgUrl;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setCommonType(String commonType) {
        this.commonType = commonType;
    }

    public void setHudongType(String hudongType) {
        this.hudongType = hudongType;
    }

    public void setHudongUrl(String hudongUrl) {
        this.hudongUrl = hudongUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }
}
