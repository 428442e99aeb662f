/*
 * Reads the cached rows marked "m" from the loader's database on a worker thread, newest sendtime
 * first. Each row whose info id has a read marker is flagged as read. The list is then posted to
 * the loader's handler with what set to 123. The thread uses the loader's package-private database
 * and handler fields directly.
 */
package com.eldero.android.product.components.base.infolist.data;

import android.os.Message;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoReadEntity;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

class LocalReadStatusThread extends Thread {

	final InfoListDataLoader loader;
	
	LocalReadStatusThread(InfoListDataLoader infoListDataLoader) {
		loader = infoListDataLoader;
	}

	@Override
	public void run() {
		ArrayList dataList = new ArrayList();
		try {
			Selector selector = Selector.from(InfoListEntity.class);
			selector.where("mack", "=", "m");
			selector.orderBy("sendtime", true);
			List<InfoListEntity> listEntities = loader.database.findAll(selector);
			if(listEntities!=null && listEntities.size()>0){
				for(InfoListEntity listEntity:listEntities){
					InfoReadEntity infoReadEntity = loader.database.findById(InfoReadEntity.class, listEntity.getInfoId());
					if(infoReadEntity!=null){
						listEntity.setRead(true);
					}
					dataList.add(listEntity);
				}
			}
		} catch (DbException e) {
			// A database error is only printed. The handler still gets the message, carrying an
			// empty list.
			e.printStackTrace();
		}
		
		Message message = new Message();
		message.what = 123;
		message.obj = dataList;
		loader.handler.sendMessage(message);
	}

}
