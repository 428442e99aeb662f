/*
 * One list row as built by splitToCards. Type 1 is a header whose infoList holds a tag's first
 * titles, types 2 and 4 carry one title in the middle or at the end, and type 3 is a tag with a
 * single title. Every row keeps its tag.
 */
package com.eldero.android.product.components.base.cardInfoList.model;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class CardItem implements Serializable {

    private int type;

    private CardTagEntity tag;

    private ArrayList infoList;

    private InfoListEntity info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTag(CardTagEntity tag) {
        this.tag = tag;
    }

    public void setInfo(InfoListEntity info) {
        this.info = info;
    }

    public void setInfoList(ArrayList infoList) {
        this.infoList = infoList;
    }

    public CardTagEntity getTag() {
        return tag;
    }

    public InfoListEntity getInfo() {
        return info;
    }

    public ArrayList getInfoList() {
        return infoList;
    }

}
