package com.eldero.android.product.components;

import android.content.Context;

import com.lidroid.xutils.a_2;
import com.lidroid.xutils.a.b_2;
import com.lidroid.xutils.db.b.h;
import com.lidroid.xutils.db.b.l;

public class FlagManager {
	
	private a_2 dbManager;
	
	public FlagManager(Context ctx, a_2 manager){
		this.dbManager = manager;
	}
	
	/**
	 * Returns "" when no row matches both id and type, or when the query fails.
	 */
	public String getFlag(String id, String id_type){
		FlagEntity entity;
		try {
			entity = dbManager.a(h.a(FlagEntity.class).a("id", "=", id).b("type", "=", id_type));
			if(entity!=null){
				return entity.getFlag();
			}
		} catch (b_2 e) {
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
			// A stored empty flag counts as absent, so the second branch runs. flag must be
			// non-null whenever a stored flag exists.
			if(oldFlag!=null&&!"".equals(oldFlag)){
				if(oldFlag!=null&&flag.equals(oldFlag)){
					return true;
				}
				dbManager.a(entity, l.a("id", "=", id).b("type", "=", id_type));
			}else{
				dbManager.b(entity);
			}
			// A database error also returns false, so false does not prove a write.
			return false;
		} catch (b_2 e) {
			e.printStackTrace();
		}
		return false;
	}

}
