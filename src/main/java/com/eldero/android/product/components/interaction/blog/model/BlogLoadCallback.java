/*
 * Receives the reply to a page-number blog request and keeps the resource id and page it was sent
 * for. On success, the raw result text goes to a new BlogLoader built from the model's activity,
 * handler and database. On failure, a toast is shown for a bad network or a server error, then
 * AppConfig.requestFailed is posted to the model's handler so BlogHomeFragment can end its refresh
 * or load-more state.
 */
package com.eldero.android.product.components.interaction.blog.model;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

class BlogLoadCallback implements RequestCallback {
    final BlogModel model;
    private final String resourceId;
    private final int page;
    BlogLoadCallback(BlogModel model, String resourceId, int page) {
        this.model = model;
        this.resourceId = resourceId;
        this.page = page;

    }

    @Override
    public void onSuccess(Bundle bundle, int statusCode) {
        String result = bundle.getString(NetConstants.RESULT_KEY);
        BlogLoader loader = new BlogLoader(model.activity, model.handler, model.database);
        loader.parseBlogs(result,resourceId, page);
    }

    @Override
    public void onFail(Bundle bundle, int statusCode) {
        String result = bundle.getString(NetConstants.RESULT_KEY);
        if (NetConstants.BAD_NET.equals(result)) {
            Toast.makeText(model.activity, model.activity.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
        } else if (NetConstants.SERVER_ERROR.equals(result)) {
            Toast.makeText(model.activity, model.activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
        // Posted whatever the result text is, including results that showed no toast.
        Message msg = new Message();
        msg.what = AppConfig.requestFailed;
        model.handler.sendMessage(msg);
    }
}
