/*
 * Turns the search response JSON into a flat list of InfoListEntity items. A body that carries
 * both modecode and message is treated as a server error: the message is shown as a toast and
 * nothing is parsed. Otherwise each element of the resource array holds a resourcetitle array.
 * Every object in those inner arrays becomes one entity, kept in order, and only keys that are
 * present and non-null are copied across.
 */
package com.eldero.android.product.components.base.resource;

import android.content.Context;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceParser {
	private Context context;
	
	public ResourceParser(Context context) {
		this.context = context;
	}
	/**
	 * Never returns null. On an error body the list is empty, and on any exception it holds only
	 * the items added before that point; an unparseable input gives an empty list because the
	 * JSONObject constructor throws before anything is added.
	 */
	public ArrayList parse(String json){
		ArrayList list = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			// isNull is true for a missing key as well as for a JSON null, so both keys must carry
			// real values for the error branch.
			if(!jsonObject.isNull("modecode")&&!jsonObject.isNull("message")){
				String message = jsonObject.getString("message");
				ToastHelper.getInstance().showToast(message, context);
			}else{
				if(!jsonObject.isNull("resource")){
					JSONArray categoryarray = jsonObject.getJSONArray("resource");
					if(categoryarray!=null&&categoryarray.length()>0){
						for(int i=0;i<categoryarray.length();i++){
							JSONObject category = new JSONObject(categoryarray.get(i).toString());
							if(!category.isNull("resourcetitle")){
								String resourcetitle = category.getString("resourcetitle");
								// resourcetitle is read as a string and parsed again, which works
								// whether the server sends a nested array or an array encoded as a
								// string.
								JSONArray titlearray = new JSONArray(resourcetitle);
								if(titlearray!=null&&titlearray.length()>0){
									for(int j=0;j<titlearray.length();j++){
										InfoListEntity infoBean = new InfoListEntity();
										JSONObject object = new JSONObject(titlearray.get(j).toString());
										if(!object.isNull("resourceid")){
											infoBean.setResourceId(object.getString("resourceid"));
										}
										if(!object.isNull("resname")){
											infoBean.setResName(object.getString("resname"));
										}
										if(!object.isNull("titleid")){
											infoBean.setInfoId(object.getString("titleid"));
										}
										if(!object.isNull("titletext")){
											infoBean.setInfotitle(object.getString("titletext"));
										}
										if(!object.isNull("titlesubtext")){
											// Every space is removed, so "a b c" becomes "abc".
											String subText = object.getString("titlesubtext").replaceAll(" ", "");
											infoBean.setTitleSubtext(subText);
										}
										if(!object.isNull("time")){
											infoBean.setTime(object.getString("time"));
										}
										if(!object.isNull("source")){
											infoBean.setSource(object.getString("source"));
										}
										// getInt throws on a non-numeric value, which ends the
										// whole parse and leaves out every later item.
										if(!object.isNull("orderid")){
											infoBean.setOrderId(object.getInt("orderid"));
										}
										if(!object.isNull("imageurl")){
											// Every occurrence is replaced, so "pic_source.jpg"
											// becomes "pic_middle.jpg".
											infoBean.setImageurl(object.getString("imageurl").replaceAll("_source", "_middle"));
										}
										if(!object.isNull("url")){
											infoBean.setUrl(object.getString("url"));
										}
										if(!object.isNull("topid")){
											infoBean.setTopId(object.getInt("topid"));
										}
										if(!object.isNull("poilocation")){
											String poilocation = object.getString("poilocation");
											infoBean.setPoiLocation(poilocation);
										}
										if(!object.isNull("poitype")){
											infoBean.setPoitype(object.getString("poitype"));
										}
										if(!object.isNull("address")){
											infoBean.setAddress(object.getString("address"));
										}
										if(!object.isNull("infotype")){
											infoBean.setInfoType(object.getString("infotype"));
										}
										if(!object.isNull("listtype")){
											infoBean.setListType(object.getString("listtype"));
										}
										if(!object.isNull("ztid")){
											infoBean.setZtid(object.getString("ztid"));
										}
										if(!object.isNull("zname")){
											infoBean.setZname(object.getString("zname"));
										}
										
										list.add(infoBean);
									}
								}
							}
						}
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}
}
