/*
 * Runs one page query for FavoriteDao off the calling thread and posts exactly one message with
 * what 123 to the DAO's handler, carrying the rows found or an empty list when there are none or
 * the query throws.
 */
package com.eldero.android.product.components.base.favorite.db;

import android.os.Message;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.net.AppConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：加载我的收藏
 */
class FavoriteLoader extends Thread {
	final FavoriteDao dao;
	private final int page;

	FavoriteLoader(FavoriteDao dao, int page) {
		this.dao = dao;
		this.page = page;
	}

	public void run() {
		ArrayList infos = new ArrayList();
		try {
			// 按收藏时间倒序查询已收藏的信息
			List<InfoListEntity> entities = dao.db.findAll(Selector
					.from(InfoListEntity.class).where("mack", "=", "f")
					.orderBy("collectiontime", true).limit(AppConfig.itemsPerPage)
					.offset((page - 1) * AppConfig.itemsPerPage));
			// 获取数据
			if (entities != null && entities.size() > 0) {
				infos = (ArrayList) entities;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		Message message = new Message();
		message.what = 123;
		message.obj = infos;
		dao.handler.sendMessage(message);
	}
}
