/*
 * Parses the JSON body of a social security query into static fields shared with ResultHandler.
 * When the body is "outime", parse returns false without reading anything. When errorCode is
 * present and not null, it stores errorCode and errorMsg and returns false. Otherwise it builds a
 * new record into info and returns true.
 */
package com.eldero.android.product.components.payment.socialSecurity.query;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialSecurityParser {
	public static String errorCode;
	public static String errorMsg;
	public static SocialSecurityInfo info;
	/**
	 * A body that is not valid JSON throws JSONException, which QueryCallback reports as code 0.
	 */
	public static boolean parse(String json) throws JSONException {
		boolean isOk = false;
		if(!"outime".equals(json)){
			JSONObject object = new JSONObject(json);
			if(!object.isNull("errorCode")){
				errorCode = object.getString("errorCode");
				errorMsg = object.getString("errorMsg");
			}else{
				info = new SocialSecurityInfo();
				// Each key that is absent or JSON null leaves its field null in the new record.
				if(!object.isNull("birth")){
					info.setBirth(object.getString("birth"));
				}
				if(!object.isNull("labornumber")){
					info.setLaborNumber(object.getString("labornumber"));
				}
				if(!object.isNull("endowment")){
					info.setEndowment(object.getString("endowment"));
				}
				if(!object.isNull("from")){
					info.setFrom(object.getString("from"));
				}
				if(!object.isNull("number")){
					info.setIdNumber(object.getString("number"));
				}
				if(!object.isNull("injury")){
					info.setInjury(object.getString("injury"));
				}
				if(!object.isNull("medical")){
					info.setMedical(object.getString("medical"));
				}
				if(!object.isNull("name")){
					info.setName(object.getString("name"));
				}
				if(!object.isNull("state")){
					info.setState(object.getString("state"));
				}
				if(!object.isNull("unemployment")){
					info.setUnemployment(object.getString("unemployment"));
				}
				if(!object.isNull("unit")){
					info.setUnit(object.getString("unit"));
				}
				if(!object.isNull("month")){
					info.setMonth(object.getString("month"));
				}
				isOk = true;
			}
		}
		return isOk;
	}
}
