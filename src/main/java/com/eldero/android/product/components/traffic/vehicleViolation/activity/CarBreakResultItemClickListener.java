/*
 * Opens the detail screen for a tapped violation row. It reads the ViolationRecord at the clicked
 * position from CarBreakResult.list. It copies that record's seven fields into a Bundle and starts
 * CarBreakContent with it as extras.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.traffic.vehicleViolation.model.ViolationRecord;

class CarBreakResultItemClickListener implements AdapterView.OnItemClickListener {
    final CarBreakResult result;

    CarBreakResultItemClickListener(CarBreakResult result) {
        this.result = result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Position indexes result.list directly. This relies on the adapter having been built from
        // that same list, so row 2 maps to list element 2.
        bundle.putString("code", ((ViolationRecord)this.result.list.get(position)).getCode());
        bundle.putString("date", ((ViolationRecord)this.result.list.get(position)).getDate());
        bundle.putString("area", ((ViolationRecord)this.result.list.get(position)).getArea());
        bundle.putString("money", ((ViolationRecord)this.result.list.get(position)).getMoney());
        bundle.putString("fen", ((ViolationRecord)this.result.list.get(position)).getFen());
        bundle.putString("handled", ((ViolationRecord)this.result.list.get(position)).getHandled());
        bundle.putString("act", ((ViolationRecord)this.result.list.get(position)).getAct());
        intent.putExtras(bundle);
        // CarBreakContent is expected to read these values back by the same keys: code, date,
        // area, money, fen, handled and act.
        intent.setClass(this.result, CarBreakContent.class);
        this.result.startActivity(intent);
    }
}
