/*
 * Reads a channel's column rows off the main thread and always posts one message 123 to the
 * model's handler. The message carries the rows sorted by orderid, or an empty list when none
 * match or the read fails.
 */
package com.eldero.android.product.components.base.column.model;

import android.os.Message;

import com.lidroid.xutils.db.sqlite.Selector;

import java.util.ArrayList;
import java.util.List;

class ColumnLoadThread extends Thread {
    final ColumnModel owner;
    private final String channelId;

    ColumnLoadThread(ColumnModel columnModel, String channelId) {
        owner = columnModel;
        this.channelId = channelId;
    }

    @Override
    public void run() {
        ArrayList localEntities = new ArrayList();
        try {
            // Waits 500 ms before querying; an interrupt lands in the catch below and the empty
            // list is still sent.
            sleep(500L);
            List _entities = owner.dbUtils.findAll(Selector.from(ColumnEntity.class)
                    .where("channelid", "=", channelId)
                    .orderBy("orderid"));
            if (_entities != null && _entities.size() > 0) {
                localEntities = (ArrayList) _entities;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Message message = new Message();
        message.what = 123;
        message.obj = localEntities;
        owner.handler.sendMessage(message);
    }
}
