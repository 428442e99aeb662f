package com.eldero.android.product.components.traffic.flight.query;

import java.io.Serializable;

/**
 * Menu row title and icon resource. The icon defaults to 0 until set.
 */
public class FlightAlert implements Serializable {
    private String title;// 菜单标题
    private int iconRes;// 图标资源

    public String getTitle() {
        return title;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
