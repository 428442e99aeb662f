/*
 * Fills CarInfomation's car type spinner from the asynchronous load. On code 123 it rebuilds the
 * list as the placeholder followed by the loaded types from msg.obj, then refreshes the adapter. A
 * failed request only shows a network error toast.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.components.traffic.vehicleViolation.model.ViolationRecord;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

class CarInfomationHandler extends Handler {
    final CarInfomation infomation;

    CarInfomationHandler(CarInfomation infomation) {
        this.infomation = infomation;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 123) {
            // initSpinner adds the placeholder before requesting, so the list is normally
            // non-empty here. Clearing and re-adding keeps the prompt at position 0 and stops
            // earlier loaded types from repeating.
            if(this.infomation.carTypes.size() > 0) {
                this.infomation.carTypes.clear();
                this.infomation.carTypes.add(new ViolationRecord("--请选择车辆类型--", "0"));
                ArrayList loadedTypes = (ArrayList)msg.obj;
                this.infomation.carTypes.addAll(loadedTypes);
                this.infomation.carTypeAdapter.notifyDataSetChanged();
            }
        } else if(msg.what == AppConfig.requestFailed) {
            Toast.makeText(this.infomation, this.infomation.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
        }

    }
}
