/*
 * Receives query outcomes on the main thread and applies them to the CarBreakResult screen it
 * wraps. A message with code 124 carries the violation list in msg.obj. The handler hides the
 * progress dialog and stores that list on the screen. An empty list only shows a toast. A
 * non-empty list is bound to the ListView through a ViolationListAdapter. In both cases the query
 * parameters and the record count are saved to the "carbreak" preferences. A request failure shows
 * a network error and closes the screen.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.components.traffic.vehicleViolation.adapter.ViolationListAdapter;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

class CarBreakResultHandler extends Handler {
    final CarBreakResult result;

    CarBreakResultHandler(CarBreakResult result) {
        this.result = result;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 124) {
            this.result.progressDialog.dismiss();
            // The list is kept on the activity because CarBreakResultItemClickListener reads
            // records from it by row position, so it must be the same list the adapter shows.
            this.result.list = (ArrayList)msg.obj;
            if(this.result.list.size() == 0) {
                Toast.makeText(this.result, "本车暂无违章信息", Toast.LENGTH_SHORT).show();
                // Prefs use MODE_PRIVATE. The "number" key records the violation count, which
                // is 0 here.
                SharedPreferences.Editor editor = this.result.getSharedPreferences("carbreak", Context.MODE_PRIVATE).edit();
                editor.putString("city_code", this.result.city_code);
                editor.putString("abbr", this.result.abbr);
                editor.putString("chepaihao", this.result.chepaihao);
                editor.putString("chejiaohao", this.result.chejiaohao);
                editor.putString("fadongji", this.result.engineNo);
                editor.putString("engine", this.result.engineFlag);
                editor.putString("classa", this.result.classa);
                editor.putInt("number", this.result.list.size());
                editor.commit();
            } else if(this.result.list.size() > 0) {
                // The adapter is built from result.list itself, so row positions in lv_list match
                // indexes into that list.
                this.result.adapter = new ViolationListAdapter(this.result.list, this.result);
                this.result.lv_list.setAdapter(this.result.adapter);
                SharedPreferences.Editor editor = this.result.getSharedPreferences("carbreak", Context.MODE_PRIVATE).edit();
                editor.putString("city_code", this.result.city_code);
                editor.putString("abbr", this.result.abbr);
                editor.putString("chepaihao", this.result.chepaihao);
                editor.putString("chejiaohao", this.result.chejiaohao);
                editor.putString("fadongji", this.result.engineNo);
                editor.putString("engine", this.result.engineFlag);
                editor.putString("classa", this.result.classa);
                // Here the saved count is the number of records shown, for example 3 when the
                // query returned three violations.
                editor.putInt("number", this.result.list.size());
                editor.commit();
            }
        } else if(msg.what == AppConfig.requestFailed) {
            this.result.progressDialog.dismiss();
            Toast.makeText(this.result, this.result.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
            // After a failure the spinner is gone and no list was shown, so the screen is closed
            // rather than left empty.
            this.result.finish();
        }

    }
}
