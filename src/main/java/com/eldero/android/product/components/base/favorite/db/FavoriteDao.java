/*
 * Stores favorites as InfoListEntity rows in the local jmportal.db through xUtils DbUtils, marked
 * with mack "f", which both the paged loader and isFavorite filter on. Writes and the check run on
 * the calling thread and print then swallow DbException. loadFavorites hands the query to a
 * FavoriteLoader thread that posts to the handler given here.
 */
package com.eldero.android.product.components.base.favorite.db;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

/**
 * 功能：收藏数据库访问类
 */
public class FavoriteDao {
	DbUtils db;
	Handler handler;

	public FavoriteDao(Activity activity, Handler handler) {
		this.handler = handler;// 定义好Handle
		// 初始化数据库
		db = DbUtils.create(activity, "jmportal.db", 1, null);
		db.configAllowTransaction(true);
		db.configDebug(true);
	}

	/**
	 * 加载收藏列表
	 */
	public void loadFavorites(int page) {
		FavoriteLoader favoriteLoader = new FavoriteLoader(this, page);
		favoriteLoader.start();// 开启新的线程
	}

	/**
	 * 添加收藏
	 */
	public void addFavorite(InfoListEntity entity) {
		// Collection time is the current epoch millis as a string, the column FavoriteLoader sorts
		// on.
		entity.setCollectionTime(System.currentTimeMillis() + "");
		entity.setMack("f");
		try {
			db.replace(entity);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除收藏
	 */
	public void removeFavorite(String infoId) {
		try {
			// Deletes every row with this infoid, whatever its mack value.
			db.delete(InfoListEntity.class, WhereBuilder.b("infoid", "=",
					infoId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改收藏
	 */
	public void updateFavorite(InfoListEntity entity) {
		try {
			db.save(entity);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 某条信息是否被收藏
	 */
	public boolean isFavorite(String infoId) {
		// A query error leaves ret false, so a failure reads as not collected.
		boolean ret = false;
		try {
			InfoListEntity entity = db.findFirst(Selector.from(InfoListEntity.class)
					.where("infoid", "=", infoId)
					.and("mack", "=", "f"));
			if (entity != null) {
				ret = true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return ret;
	}

}
