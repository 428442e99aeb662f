/*
 * Holds one splash picture as a row of the xUtils table "splash": a primary key, the image URL
 * kept in column "pic", a link and a caption. SplashPicParser fills these from server JSON and
 * stores them, and SplashLoadThread reads getInfoImg to download each image.
 */
package com.eldero.android.product.components.base.splash.model;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 封面页图片实体类
 * 
 */
@Table(name = "splash")
public class SplashEntity extends BaseEntity implements Serializable
{
    private static final long serialVersionUID = 1L;
    @Id(column = "id")
    private int               id;
    /**
     * Named infoImg in code but mapped to column "pic", the same key the parser reads from each
     * JSON entry.
     */
    @Column(column = "pic")
    private String            infoImg;
    @Column(column = "link")
    private String            link;
    @Column(column = "text")
    private String            text;
    
    public int getId()
    {
        return id;
    }
    
    public String getInfoImg()
    {
        return infoImg;
    }
    
    public String getLink()
    {
        return link;
    }
    
    public String getText()
    {
        return text;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public void setInfoImg(String infoImg)
    {
        this.infoImg = infoImg;
    }
    
    public void setLink(String link)
    {
        this.link = link;
    }
    
    public void setText(String text)
    {
        this.text = text;
    }
    
}
