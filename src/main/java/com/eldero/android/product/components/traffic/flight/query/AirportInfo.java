/*
 * Holds one airport record that AirportParser fills field by field from the airport query JSON.
 * Every field starts null and stays null when its key is missing. The class is Serializable, so
 * instances can go through Java serialization. Only the introduction has a getter in this class.
 */
package com.eldero.android.product.components.traffic.flight.query;

import java.io.Serializable;

public class AirportInfo implements Serializable {
    private String city;// 城市
    private String airport;// 机场
    private String airport3;// 三字代码
    private String airport4;// 四字代码
    private String introduce;// 简介

    public String getIntroduce() {
        return introduce;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAirport(String airport) {
        this.airport = airport;
    }

    public void setAirport3(String airport3) {
        this.airport3 = airport3;
    }

    public void setAirport4(String airport4) {
        this.airport4 = airport4;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
