/*
 * Turns JSON text from the survey service into survey objects: parseSurveyList builds questions
 * with their answer options, parseSurveyInfo stores the survey list and its key on the device, and
 * parseResultBundle copies a submission result into a Bundle. All three read only keys that are
 * present and non-null, so missing fields keep the entity's defaults. Each catches its parse
 * errors and prints them instead of throwing. The Context given to the constructor is used only by
 * parseSurveyInfo, for the "flags" preferences and the "jmportal.db" database.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.parse;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调查解析类
 * 
 */
public class SurveyParser {

	/**
	 * Needed only by parseSurveyInfo; the other two parsers work from their string argument alone.
	 */
	private Context context;

	public SurveyParser(Context context) {
		this.context = context;
	}

	/**
	 * Expects a top-level JSON array of question objects and returns one SurveyQuestion per
	 * element, in order; an empty array gives an empty list. If parsing fails part way, for
	 * example when an element is not an object or "total" is not a number, the exception is
	 * printed and the questions completed before it are returned, without the failing one.
	 */
	public ArrayList parseSurveyList(String inputString) {
		ArrayList surveylist = new ArrayList<>();
		try {
			JSONArray baseArray = new JSONArray(inputString);
			for (int i = 0; i < baseArray.length(); i++) {
				// 封装调查题目实体
				SurveyQuestion question = new SurveyQuestion();
				JSONObject object = baseArray.getJSONObject(i);
				if (!object.isNull("titieId")) {
					question.setId(object.getString("titieId"));
				}
				if (!object.isNull("titieName")) {
					question.setTitle(object.getString("titieName"));
				}
				if (!object.isNull("total")) {
					question.setTotal(object.getInt("total"));
				}
				if (!object.isNull("type")) {
					question.setType(object.getString("type"));
				}
				// A question without an "answerArray" keeps whatever options SurveyQuestion starts
				// with, while an empty array sets an empty list.
				if (!object.isNull("answerArray")) {
					JSONArray optionArray = object.getJSONArray("answerArray");
					ArrayList optionlist = new ArrayList<>();
					for (int j = 0; j < optionArray.length(); j++) {
						JSONObject optionObject = optionArray.getJSONObject(j);
						// 封装调查结果实体
						SurveyOption option = new SurveyOption();
						if (!optionObject.isNull("answerId")) {
							option.setId(optionObject.getString("answerId"));
						}
						if (!optionObject.isNull("answerTitle")) {
							option.setTitle(optionObject
									.getString("answerTitle"));
						}
						if (!optionObject.isNull("answerNum")) {
							option.setCount(optionObject.getInt("answerNum"));
						}
						optionlist.add(option);
					}
					question.setOptions(optionlist);
				}
				surveylist.add(question);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return surveylist;
	}

	/**
	 * 解析网上调查list
	 */
	public void parseSurveyInfo(String jsonString, int index) {
		// The key is saved in the "flags" preferences under "researchkey" only when index is 1 and
		// it differs from the stored value ("0" when none is saved). commit writes it
		// synchronously before the "info" array is read. The items go to the local list that
		// SurveyDataManager.queryList reads: a refresh (index 1) replaces it, a load more appends.
		try {
			JSONObject object = new JSONObject(jsonString);
			if (!object.isNull("key")) {
				SharedPreferences preferences = context.getSharedPreferences(
						"flags", Context.MODE_PRIVATE);
				// 获取调查key
				String oldkey = preferences.getString("researchkey", "0");
				// 判断key值是否相等
				String newkey = object.getString("key");
				if (!oldkey.equals(newkey) && index == 1) {
					preferences.edit().putString("researchkey", newkey).commit();
				}
			}
			// Items are saved only after the whole array is read, so a parse error inside it
			// stores none of them, though a new key may already have been committed above. Without
			// "info" the database is left as it is.
			if (!object.isNull("info")) {
				JSONArray array = object.getJSONArray("info");
				ArrayList items = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					JSONObject subobject = array.getJSONObject(i);
					SurveyItem item = new SurveyItem();
					if (!subobject.isNull("surveyID")) {
						item.setId(subobject.getString("surveyID"));
					}
					if (!subobject.isNull("titleStr")) {
						item.setTitle(subobject.getString("titleStr"));
					}
					if (!subobject.isNull("startTime")) {
						item.setStartTime(subobject.getString("startTime"));
					}
					if (!subobject.isNull("endTime")) {
						item.setEndTime(subobject.getString("endTime"));
					}
					if (!subobject.isNull("surveyState")) {
						item.setState(subobject.getString("surveyState"));
					}
					if (!subobject.isNull("orderid")) {
						item.setAnswerOne(subobject.getString("orderid"));
					}
					if (!subobject.isNull("topid")) {
						item.setAnswerTwo(subobject.getString("topid"));
					}
					if (!subobject.isNull("time")) {
						item.setAnswerThree(subobject.getString("time"));
					}
					items.add(item);
				}
				DbUtils db = DbUtils.create(context, "jmportal.db", 1, null);
				if (index == 1) {
					db.deleteAll(SurveyItem.class);
				}
				db.saveOrUpdateAll(items);
			}

		} catch (JSONException e) {

			e.printStackTrace();
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 解析提交结果
	 */
	public Bundle parseResultBundle(String jsonString) {
		// Unparsable input, or a response without these keys, yields an empty Bundle rather than
		// null; getString turns a number or boolean into its text form, so {"result":true} gives
		// "true".
		Bundle bundle = new Bundle();
		try {
			JSONObject object = new JSONObject(jsonString);

			if (!object.isNull("result")) {
				bundle.putString("result", object.getString("result"));
			}
			if (!object.isNull("message")) {
				bundle.putString("message", object.getString("message"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bundle;
	}

}
