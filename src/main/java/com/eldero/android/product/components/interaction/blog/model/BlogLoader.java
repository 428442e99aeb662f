/*
 * Turns one page of the portal's blog reply into BlogEntity rows, stores them in the given
 * database and posts them to the handler, all on the calling thread. Each entry point only decides
 * whether the page is the first.
 */
package com.eldero.android.product.components.interaction.blog.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.net.AppConfig;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses a reply {"infolist":[{weiboid, weibotime (ms), istransform, weibofrom, weibopic,
 * weibobigpic, weibosubtext, weibocontext, username, headurl}]} into BlogEntity rows, sent as
 * what 111. A first page replaces the resource's stored rows. A reply that does not parse sends
 * AppConfig.requestFailed.
 */
class BlogLoader {
	private Handler handler;
	private DbUtils database;

	BlogLoader(Activity activity, Handler handler, DbUtils database) {
		this.handler = handler;
		this.database = database;
	}

	/**
	 * Page-numbered loading: only page 1 replaces the stored rows, so page 2 adds to them.
	 */
	void parseBlogs(String json, String resourceId, int page) {
		parse(json, resourceId, page == 1);
	}

	/**
	 * Time-based loading: loadMode 0 counts as the first page, and any other mode keeps the older
	 * rows and adds the new ones.
	 */
	void parseBlogsByTime(String json, String resourceId, int loadMode) {
		parse(json, resourceId, loadMode == 0);
	}

	private void parse(String json, String resourceId, boolean firstPage) {
		Message msg = new Message();
		try {
			JSONArray array = new JSONObject(json).getJSONArray("infolist");
			ArrayList blogs = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				BlogEntity blog = new BlogEntity();
				blog.setWeiboid(item.optString("weiboid"));
				blog.setWeibotime(item.optLong("weibotime"));
				// A missing istransform becomes "false", other missing strings become "", and a
				// missing weibotime becomes 0.
				blog.setIstransform(item.optString("istransform", "false"));
				blog.setWeibofrom(item.optString("weibofrom"));
				blog.setWeibopic(item.optString("weibopic"));
				blog.setWeibobigpic(item.optString("weibobigpic"));
				blog.setWeibosubtext(item.optString("weibosubtext"));
				blog.setWeibotext(item.optString("weibocontext"));
				blog.setUsername(item.optString("username"));
				blog.setHeadurl(item.optString("headurl"));
				blog.setWeiboresid(resourceId);
				blogs.add(blog);
			}
			try {
				if (firstPage) {
					// The delete is limited to this resource's weiboresid, so stored rows of other
					// resources survive a refresh.
					database.delete(BlogEntity.class, WhereBuilder.b("weiboresid", "=", resourceId));
				}
				database.saveAll(blogs);
			} catch (DbException e) {
				e.printStackTrace();
			}
			msg.what = 111;
			msg.obj = blogs;
		} catch (JSONException e) {
			msg.what = AppConfig.requestFailed;
		}
		handler.sendMessage(msg);
	}
}
