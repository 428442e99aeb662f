/*
 * Reads up to one page of cached posts for a resource id from the local database, off the main
 * thread, and posts them to the model's handler with code 123.
 */
package com.eldero.android.product.components.interaction.blog.model;

import android.os.Message;

import com.eldero.android.product.net.AppConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

class LocalBlogQueryThread extends Thread {
    final BlogModel model;
    private final String resourceId;

    LocalBlogQueryThread(BlogModel model, String resourceId) {
        this.model = model;
        this.resourceId = resourceId;
    }

    @Override
    public void run() {
        ArrayList microBlogs = new ArrayList();
        try {
            // Selects rows whose weiboresid matches, newest weibotime first, capped at
            // AppConfig.itemsPerPage.
            List blogs = model.database.findAll(Selector.from(BlogEntity.class)
                    .where("weiboresid", "=", resourceId)
                    .orderBy("weibotime", true)
                    .limit(AppConfig.itemsPerPage));
            if(blogs != null && blogs.size() > 0){
                microBlogs = (ArrayList) blogs;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Sent even when the query fails or finds nothing; in that case it carries an empty list.
        Message msg = new Message();
        msg.what = 123;
        msg.obj = microBlogs;
        model.handler.sendMessage(msg);
    }
}
