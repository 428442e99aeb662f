/*
 * Receives the model's messages for the mailbox fragment: arg1 == 0 stores msg.obj as the
 * department list, and every message is then passed to openWriteOrDepartment.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class LeaderMailFragmentHandler extends Handler {
    final LeaderMailFragment fragment;

    LeaderMailFragmentHandler(LeaderMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other arg1 values reach openWriteOrDepartment too, which acts on 0 only.
        int which = msg.arg1;
        if (which == 0) { // 加载部门成功
            fragment.departments = (ArrayList) msg.obj;
        }
        fragment.openWriteOrDepartment(which);
    }
}
