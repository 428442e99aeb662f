/*
 * Serializable holder for the visit, comment and good counts and the isGood flag, all kept as the
 * raw strings read from the stats response; only the comment count has a getter.
 */
package com.eldero.android.product.components.interaction.model;

import java.io.Serializable;

public class InteractionStats implements Serializable {

    private String visitNum;
    private String commentNum;
    private String goodNum;
    private String isGood;

    public String getCommentNum() {
        return commentNum;
    }

    public void setVisitNum(String visitNum) {
        this.visitNum = visitNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    public void setIsGood(String isGood) {
        this.isGood = isGood;
    }
}
