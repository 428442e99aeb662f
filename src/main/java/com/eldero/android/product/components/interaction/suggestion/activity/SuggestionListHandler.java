/*
 * Delivers presenter replies to SuggestionListActivity on the handler's thread: every message ends
 * both list loading indicators, and only REQUEST_OPINIONS messages update the rows.
 */
package com.eldero.android.product.components.interaction.suggestion.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationPresenter;

import java.util.ArrayList;

class SuggestionListHandler extends Handler {
    final SuggestionListActivity owner;

    SuggestionListHandler(SuggestionListActivity suggestionlistactivity) {
        owner = suggestionlistactivity;
    }

    @Override
    public void handleMessage(Message message) {
        owner.listView.onRefreshComplete();
        owner.listView.onLoadMoreComplete();
        if (message.what == SolicitationPresenter.REQUEST_OPINIONS) {
            // obj is cast without a check, so a REQUEST_OPINIONS message must carry an ArrayList
            // of SolicitationItem.
            owner.newIdeas = (ArrayList) message.obj;
            owner.showIdeas();
        }
    }
}
