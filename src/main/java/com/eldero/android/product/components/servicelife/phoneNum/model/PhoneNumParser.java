/*
 * Turns JSON text from the server into phone-directory model objects. parseItems and
 * parseTelephones read a JSON array into an ArrayList of ServiceItem or TelephoneItem. parseDetail
 * reads a single JSON object into one TelephoneDetail. A field is copied only when its key is
 * present and not JSON null, so an absent key leaves the entity's empty-string default. Parse
 * errors are printed and swallowed, so the caller gets back whatever was built before the failure.
 */
package com.eldero.android.product.components.servicelife.phoneNum.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 该类主要用来解析获取到的josn数据。
 */
public class PhoneNumParser {
	
	/**
	 * Instantiates a new phone num parser.
	 */
	public PhoneNumParser(){
		
	}
	
	/**
	 * 解析电话服务项方法
	 *
	 * @param item_json the item_json
	 * @return the array list
	 */
	public ArrayList parseItems(String item_json){
		// The list is created before the try, so text that is not a JSON array returns an empty
		// list, and a failure partway through returns the items added so far.
		ArrayList list = new ArrayList();
		
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(item_json);
			for (int i = 0; i < jsonArray.length(); i++) {
				 ServiceItem item = new ServiceItem();
				 JSONObject json = jsonArray.getJSONObject(i);
				 // isNull is true both for a missing key and for an explicit JSON null; for
				 // example {"itemname":"Gas"} gives an item with id "" and name "Gas".
				 if(!json.isNull("itemid")){
					 item.setId(json.getString("itemid"));
				 }
				 if(!json.isNull("itemname")){
					 item.setName(json.getString("itemname"));
				 }
				 if(!json.isNull("itemimage")){
					 item.setImage(json.getString("itemimage"));
				 }
				 // Every array element that parses as an object adds one item, even when all of
				 // its keys were missing, so the list length matches the number of elements read.
				 list.add(item);
			}
		}catch(Exception e){
			// Any Exception lands here, including getJSONObject failing on an element that is not
			// an object; later elements are then skipped.
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 解析电话号码方法
	 *
	 * @param telephone_json the telephone_json
	 * @return the array list
	 */
	public ArrayList parseTelephones(String telephone_json){
		ArrayList list = new ArrayList();
		
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(telephone_json);
			for (int i = 0; i < jsonArray.length(); i++) {
				TelephoneItem item = new TelephoneItem();
				JSONObject json = jsonArray.getJSONObject(i);
				if(!json.isNull("telephoneid")){
					item.setId(json.getString("telephoneid"));
				}
				if(!json.isNull("telephonename")){
					item.setName(json.getString("telephonename"));
				}
				if(!json.isNull("telephoneimage")){
					item.setImage(json.getString("telephoneimage"));
				}
				if(!json.isNull("landlinenumber")){
					item.setLandlineNumber(json.getString("landlinenumber"));
				}
				list.add(item);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 解析详情方法
	 *
	 * @param detail_json the detail_josn
	 * @return the telephone detail
	 */
	public TelephoneDetail parseDetail(String detail_json){
		// The entity is built before parsing, so a JSONException still returns a TelephoneDetail
		// whose fields are all empty strings.
		TelephoneDetail item = new TelephoneDetail();
		try {
			JSONObject json = new JSONObject(detail_json);
			if(!json.isNull("telephonename")){
				item.setName(json.getString("telephonename"));
			}
			if(!json.isNull("telephoneimage")){
				item.setImage(json.getString("telephoneimage"));
			}
			if(!json.isNull("telephonenumber")){
				item.setNumber(json.getString("telephonenumber"));
			}
			if(!json.isNull("telephonedetail")){
				item.setDetail(json.getString("telephonedetail"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item;
	}
	
}
