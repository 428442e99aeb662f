/*
 * Routes SolicitationPresenter replies to SuggestionMainFragment, holding a direct reference to
 * the fragment and reaching its listView field.
 */
package com.eldero.android.product.components.interaction.suggestion.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationPresenter;

import java.util.ArrayList;

class SuggestionMainHandler extends Handler {
    final SuggestionMainFragment owner;

    SuggestionMainHandler(SuggestionMainFragment suggestionmainfragment) {
        owner = suggestionmainfragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Loading is completed for every message. REQUEST_LIST carries the rows for showIdeas.
        owner.listView.onRefreshComplete();
        owner.listView.onLoadMoreComplete();
        if (message.what == SolicitationPresenter.REQUEST_LIST) {
            // obj must be an ArrayList of SolicitationItem, because showIdeas and the adapter cast
            // each row.
            owner.showIdeas((ArrayList) message.obj);
        }
    }
}
