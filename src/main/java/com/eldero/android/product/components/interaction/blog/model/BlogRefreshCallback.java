package com.eldero.android.product.components.interaction.blog.model;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.platform.util.RequestConstants;
import com.eldero.android.platform.util.http.RequestCallback;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

class BlogRefreshCallback implements RequestCallback {
    final BlogModel model;
    private final String resourceId;
    private final int type;
    BlogRefreshCallback(BlogModel model, String resourceId, int type) {
        this.model = model;
        this.resourceId = resourceId;
        this.type = type;

    }

    @Override
    public void onSuccess(Bundle bundle, int statusCode) {
        String result = bundle.getString(RequestConstants.RESULT_KEY);
        BlogLoader loader = new BlogLoader(model.activity, model.handler, model.database);
        loader.parseBlogsByTime(result,resourceId, type);
    }

    @Override
    public void onFailure(Bundle bundle, int statusCode) {
        String result = bundle.getString(RequestConstants.RESULT_KEY);
        if (RequestConstants.BAD_NET.equals(result)) {
            Toast.makeText(model.activity, model.activity.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
        } else if (RequestConstants.SERVER_ERROR.equals(result)) {
            Toast.makeText(model.activity, model.activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
        Message msg = new Message();
        msg.what = AppConfig.requestTimeout;
        model.handler.sendMessage(msg);
    }
}
