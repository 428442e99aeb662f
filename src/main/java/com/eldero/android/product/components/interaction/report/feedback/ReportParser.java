/*
 * Converts a report-list JSON body into a list of ReportDetail objects. The body must be an object
 * whose infolist array holds one object per report. Each recognized key that is present and not
 * null is copied into the matching field. Any exception is swallowed, so the caller always gets a
 * list and never an exception.
 */
package com.eldero.android.product.components.interaction.report.feedback;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportParser {

	/**
	 * The context is accepted but neither kept nor used.
	 */
	public ReportParser(Context context) {

	}

	public ArrayList parseReports(String jsonData) {
		ArrayList itemList = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			// A missing or null infolist gives an empty list, for example from {} or
			// {"infolist":null}.
			if(!jsonObject.isNull("infolist")){
				JSONArray infoArray = jsonObject.getJSONArray("infolist");
				for (int i = 0; i < infoArray.length(); i++) {
					JSONObject infoObject = infoArray.getJSONObject(i);
					ReportDetail reportDetail = new ReportDetail();
					if (!infoObject.isNull("id")) {
						reportDetail.setId(infoObject.getString("id"));
					}
					if (!infoObject.isNull("title")) {
						reportDetail.setTitle(infoObject.getString("title"));
					}
					if (!infoObject.isNull("classify")) {
						reportDetail
								.setClassify(infoObject.getString("classify"));
					}
					if (!infoObject.isNull("time")) {
						reportDetail.setTime(infoObject.getString("time"));
					}
					if (!infoObject.isNull("clinettype")) {
						reportDetail.setClientType(infoObject
								.getString("clinettype"));
					}
					if (!infoObject.isNull("picpath")) {
						reportDetail.setPicPath(infoObject.getString("picpath"));
					}
					if (!infoObject.isNull("audiopath")) {
						reportDetail.setAudioPath(infoObject
								.getString("audiopath"));
					}
					if (!infoObject.isNull("videopath")) {
						reportDetail.setVideoPath(infoObject
								.getString("videopath"));
					}
					if (!infoObject.isNull("headurl")) {
						reportDetail.setHeadUrl(infoObject.getString("headurl"));
					}
					if (!infoObject.isNull("name")) {
						reportDetail.setUserName(infoObject.getString("name"));
					}
					if (!infoObject.isNull("isreply")) {
						reportDetail.setIsReply(infoObject.getString("isreply") );
					}
					if (!infoObject.isNull("audittag")) {
						reportDetail.setAuditTag(infoObject.getString("audittag"));
					}
					itemList.add(reportDetail);
				}
			}			
		} catch (Exception e) {

		}
		// When parsing fails partway, such as at a non-object entry at index 2, the two entries
		// already added are returned.
		return itemList;
	}
}
