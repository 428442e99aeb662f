/*
 * Rebuilds the cached cards for one module on a background thread and posts them as message 123
 * through the model's handler. It reads up to AppConfig.tagCount tags ordered by orderid, then
 * each tag's card rows, and lets splitToCards turn them into display rows.
 */
package com.eldero.android.product.components.base.cardInfoList.model;

import android.os.Message;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.net.AppConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载卡片标签的线程
 */
class LoadTagsThread extends Thread {
	final CardInfoModel model;

	private final String resourceId;

	@SuppressWarnings("unchecked")
	public void run() {
		try {

			ArrayList data = new ArrayList();// 卡片标签数据
			ArrayList cardItems = new ArrayList();// 组装好的卡片数据
			List li1 = model.dbManager
					.findAll(Selector.from(CardTagEntity.class)
							.where("resourceid", "=", resourceId)
							.orderBy("orderid").limit(AppConfig.tagCount));
			// With no cached tags the loop is skipped and an empty list is still posted.
			if (li1 != null && li1.size() > 0) {
				data = (ArrayList) li1;
			}
			// 每个标签下的资源析分不同的卡片样式
			for (int i = 0; i < data.size(); i++) {
				List li2 = model.dbManager
						.findAll(Selector.from(InfoListEntity.class)
								.where("tagid", "=", ((CardTagEntity) data.get(i))
										.getTagid())
								.and("resourceid", "=", resourceId)
								.and("mack", "=", "t").orderBy("orderid"));
				// A tag without cached rows adds nothing.
				if (li2 != null && li2.size() > 0) {
					ArrayList rows = (ArrayList) li2;
					// 样式是卡片的数据集合
					ArrayList items = model.splitToCards(((CardTagEntity) data.get(i)),
							rows);
					cardItems.addAll(items);
				}
			}
			Message msg = new Message();
			msg.what = 123;
			msg.obj = cardItems;
			model.handler.sendMessage(msg);
		} catch (DbException e) {
			// A database error posts nothing, so the list keeps whatever it already shows.
			e.printStackTrace();
		}
	}

	LoadTagsThread(CardInfoModel model, String resID) {
		super();
		this.model = model;
		resourceId = resID;
	}
}
