/*
 * Keeps one string flag per id and type pair in a local xUtils database table, and tells a caller
 * whether a save changed it. saveFlag first reads the current value through getFlag, then inserts
 * or updates the row.
 */
package com.eldero.android.product.components;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

public class FlagManager {
	
	private DbUtils dbManager;
	
	public FlagManager(Context ctx, DbUtils manager){
		this.dbManager = manager;
	}
	
	/**
	 * Returns the flag of the first matching row; a missing row and a DbException both give an
	 * empty string.
	 */
	public String getFlag(String id, String id_type){
		FlagEntity entity;
		try {
			entity = dbManager.findFirst(Selector.from(FlagEntity.class).where("id", "=", id).and("type", "=", id_type));
			if(entity!=null){
				return entity.getFlag();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Stores the flag; returns true only when the stored flag already equals the given one.
	 */
	public boolean saveFlag(String id, String id_type, String flag){
		FlagEntity entity = new FlagEntity();
		entity.setId(id);
		entity.setType(id_type);
		entity.setFlag(flag);
		try {
			String oldFlag = getFlag(id, id_type);
			// An empty result, whether from no row or from an empty stored flag, goes to replace
			// rather than update.
			if(oldFlag!=null&&!"".equals(oldFlag)){
				if(oldFlag!=null&&flag.equals(oldFlag)){
					return true;
				}
				dbManager.update(entity, WhereBuilder.b("id", "=", id).and("type", "=", id_type));
			}else{
				dbManager.replace(entity);
			}
			return false;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

}
