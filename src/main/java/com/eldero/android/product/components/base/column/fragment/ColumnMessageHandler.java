/*
 * Drives ColumnFragment's column load from handler messages. A ColumnModel.requestCode message
 * means fresh rows were saved, so it starts the database read. Message 123 delivers that read's
 * list to the fragment's tabs. Any other code ends the wait and shows the no-data view unless
 * owner.entities already holds items.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.base.column.model.ColumnModel;

import java.util.ArrayList;

class ColumnMessageHandler extends Handler {
    final ColumnFragment owner;

    ColumnMessageHandler(ColumnFragment columnFragment) {
        owner = columnFragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == ColumnModel.requestCode) {
            owner.progressBar.setVisibility(View.GONE);
            owner.hasLoaded = true;
            owner.model.loadColumnsFromDb(owner.channelId);
        } else if (message.what == 123) {
            owner.fetchedEntities = (ArrayList) message.obj;
            // An empty list leaves the progress bar and no-data view as they were, and refreshTabs
            // runs either way.
            if (owner.fetchedEntities.size() > 0) {
                owner.progressBar.setVisibility(View.GONE);
                owner.noDataLayout.setVisibility(View.GONE);
            }
            owner.refreshTabs();
        } else {
            owner.progressBar.setVisibility(View.GONE);
            if (owner.entities.size() > 0) {
                owner.noDataLayout.setVisibility(View.GONE);
            } else {
                owner.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
