/*
 * Hands detail HTML from SolicitationPresenter to SuggestionPagerAdapter: a REQUEST_DETAIL message
 * carries the page index in arg1 and the HTML string in obj.
 */
package com.eldero.android.product.components.interaction.suggestion.adapter;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationPresenter;

class SuggestionPagerHandler extends Handler {
    final SuggestionPagerAdapter owner;

    SuggestionPagerHandler(SuggestionPagerAdapter owner1) {
        owner = owner1;
    }

    @Override
    public void handleMessage(Message message)
    {
        if(message.what == SolicitationPresenter.REQUEST_DETAIL)
        {
            int i = message.arg1;
            String s = (String)message.obj;
            owner.loadHtml(s, i);
        }
    }
}
