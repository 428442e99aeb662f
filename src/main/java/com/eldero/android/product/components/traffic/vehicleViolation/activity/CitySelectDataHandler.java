/*
 * Turns the loaded province data into the city picker's lists. On code 456 it hides the progress
 * dialog and stores the provinces from msg.obj. It then appends one ProvinceInfo per city to
 * activity.items, tagged with its province name and province index. It builds the main and side
 * adapters over that same items list and then attaches the scroll listener. A failed request shows
 * a network error and closes the picker.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.components.traffic.vehicleViolation.adapter.CityListAdapter;
import com.eldero.android.product.components.traffic.vehicleViolation.adapter.CitySideAdapter;
import com.eldero.android.product.components.traffic.vehicleViolation.model.CarInfo;
import com.eldero.android.product.components.traffic.vehicleViolation.model.ProvinceInfo;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

class CitySelectDataHandler extends Handler {
    final CitySelectActivity activity;

    CitySelectDataHandler(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 456) {
            this.activity.progressDialog.dismiss();
            this.activity.provinceList = (ArrayList)msg.obj;

            // Flattening example: province A with two cities and province B with one gives items
            // with sections 0, 0 and 1, all in input order.
            for(int i = 0; i < this.activity.provinceList.size(); ++i) {
                String province = ((ProvinceInfo)this.activity.provinceList.get(i)).getProvince();
                ArrayList cities = ((ProvinceInfo)this.activity.provinceList.get(i)).getCities();

                for(int j = 0; j < cities.size(); ++j) {
                    String cityName = ((CarInfo)cities.get(j)).getCityName();
                    String engine = ((CarInfo)cities.get(j)).getEngine();
                    String engineNo = ((CarInfo)cities.get(j)).getEngineNo();
                    String classA = ((CarInfo)cities.get(j)).getClassA();
                    String classNo = ((CarInfo)cities.get(j)).getClassNo();
                    String cityCode = ((CarInfo)cities.get(j)).getCityCode();
                    String abbr = ((CarInfo)cities.get(j)).getAbbr();
                    // The outer index i becomes the section index. This is what
                    // getSectionForPosition and getPositionForSection compare against.
                    this.activity.items.add(new ProvinceInfo(cityName, province, engine, engineNo, classA, classNo, cityCode, abbr, i));
                }
            }

            // Both adapters wrap the same items list, so a position in either list refers to the
            // same entry.
            this.activity.menuAdapter = new CityListAdapter(this.activity.getApplicationContext(), this.activity.items);
            this.activity.sideMenuAdapter = new CitySideAdapter(this.activity.getApplicationContext(), this.activity.items);
            this.activity.menuList.setAdapter(this.activity.menuAdapter);
            this.activity.sideMenuList.setAdapter(this.activity.sideMenuAdapter);
            // The scroll listener is attached last. It reads items and titleLayout, which are only
            // meaningful once data and adapters exist.
            this.activity.menuList.setOnScrollListener(this.activity.scrollListener);
        } else if(msg.what == AppConfig.requestFailed) {
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity, this.activity.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
            // With nothing loaded there is nothing to pick, so the picker closes and the caller
            // receives no RESULT_OK.
            this.activity.finish();
        }

    }
}
