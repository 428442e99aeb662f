/*
 * Returns the tapped city to the caller. It reads the ProvinceInfo at the clicked position from
 * menuAdapter. It puts its seven fields into an Intent under the keys
 * CarInfomation.onActivityResult reads, then sets the result and finishes.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.traffic.vehicleViolation.model.ProvinceInfo;

class CitySelectItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelectActivity activity;

    CitySelectItemClickListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The "province" extra carries the city name. The caller shows this value as the selected
        // city text.
        intent.putExtra("province", ((ProvinceInfo)this.activity.menuAdapter.getItem(position)).getCityName());
        intent.putExtra("engine", ((ProvinceInfo)this.activity.menuAdapter.getItem(position)).getEngine());
        intent.putExtra("engineno", ((ProvinceInfo)this.activity.menuAdapter.getItem(position)).getEngineNo());
        intent.putExtra("classa", ((ProvinceInfo)this.activity.menuAdapter.getItem(position)).getClassA());
        intent.putExtra("classano", ((ProvinceInfo)this.activity.menuAdapter.getItem(position)).getClassNo());
        intent.putExtra("city_code", ((ProvinceInfo)this.activity.menuAdapter.getItem(position)).getCityCode());
        intent.putExtra("abbr", ((ProvinceInfo)this.activity.menuAdapter.getItem(position)).getAbbr());
        // CarInfomation requires RESULT_OK before it reads the extras.
        this.activity.setResult(Activity.RESULT_OK, intent);
        // Finishing after setResult delivers the intent to the caller's onActivityResult with
        // request code 1.
        this.activity.finish();
    }
}
