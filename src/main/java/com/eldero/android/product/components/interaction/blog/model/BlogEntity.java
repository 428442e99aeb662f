package com.eldero.android.product.components.interaction.blog.model;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 新微博
 */
@Table(name = "microblog")
public class BlogEntity extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id(column = "tid")
    private int tid;

    @Column(column = "weibotime")
    private Long weibotime;

    @Column(column = "weiboid")
    private String weiboid = "";

    @Column(column = "istransform")
    private String istransform = "";

    @Column(column = "weibofrom")
    private String weibofrom = "";

    @Column(column = "weibopic")
    private String weibopic = "";

    @Column(column = "weibobigpic")
    private String weibobigpic = "";

    @Column(column = "weiboresid")
    private String weiboresid = "";

    @Column(column = "weibosubtext")
    private String weibosubtext = "";

    @Column(column = "weibocontext")
    private String weibotext = "";

    @Column(column = "username")
    private String username = "";

    @Column(column = "headurl")
    private String headurl = "";

    /**
     * @return the headurl
     */
    public String getHeadurl() {
        return headurl;
    }

    /**
     * @return the istransform
     */
    public String getIstransform() {
        return istransform;
    }

    /**
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * @return the tid
     */
    public int getTid() {
        return tid;
    }
    
    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }
    

    /**
     * @return the weibobigpic
     */
    public String getWeibobigpic() {
        return weibobigpic;
    }

    /**
     * @return the weibofrom
     */
    public String getWeibofrom() {
        return weibofrom;
    }

    /**
     * @return the weiboid
     */
    public String getWeiboid() {
        return weiboid;
    }

    /**
     * @return the weibopic
     */
    public String getWeibopic() {
        return weibopic;
    }

    /**
     * @return the weiboresid
     */
    public String getWeiboresid() {
        return weiboresid;
    }
    
    /**
     * @return the weibosubtext
     */
    public String getWeibosubtext() {
        return weibosubtext;
    }

    /**
     * @return the weibotext
     */
    public String getWeibotext() {
        return weibotext;
    }

    /**
     * @return the weibotime
     */
    public Long getWeibotime() {
        return weibotime;
    }

    /**
     * @param headurl
     *            the headurl to set
     */
    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    /**
     * @param istransform
     *            the istransform to set
     */
    public void setIstransform(String istransform) {
        this.istransform = istransform;
    }

    /**
     * @param tid
     *            the tid to set
     */
    public void setTid(int tid) {
        this.tid = tid;
    }
    

    /**
     * @param username
     *            the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @param weibobigpic
     *            the weibobigpic to set
     */
    public void setWeibobigpic(String weibobigpic) {
        this.weibobigpic = weibobigpic;
    }

    /**
     * @param weibofrom
     *            the weibofrom to set
     */
    public void setWeibofrom(String weibofrom) {
        this.weibofrom = weibofrom;
    }

    /**
     * @param weiboid
     *            the weiboid to set
     */
    public void setWeiboid(String weiboid) {
        this.weiboid = weiboid;
    }

    /**
     * @param weibopic
     *            the weibopic to set
     */
    public void setWeibopic(String weibopic) {
        this.weibopic = weibopic;
    }

    /**
     * @param weiboresid
     *            the weiboresid to set
     */
    public void setWeiboresid(String weiboresid) {
        this.weiboresid = weiboresid;
    }
    
    /**
     * @param weibosubtext
     *            the weibosubtext to set
     */
    public void setWeibosubtext(String weibosubtext) {
        this.weibosubtext = weibosubtext;
    }

    /**
     * @param weibotext
     *            the weibotext to set
     */
    public void setWeibotext(String weibotext) {
        this.weibotext = weibotext;
    }

    /**
     * @param weibotime
     *            the weibotime to set
     */
    public void setWeibotime(Long weibotime) {
        this.weibotime = weibotime;
    }
}
