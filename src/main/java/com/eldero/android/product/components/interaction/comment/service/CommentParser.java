/*
 * Turns the JSON text returned by the comment requests into Handler messages. CommentService
 * builds a parser for each response and sends submit replies to parseSubmitResult and list replies
 * to parseCommentList, passing its own Handler. Each path may show toasts through the stored
 * Context and ends by sending one message. That message is either a CommentService code with a
 * payload, or AppConfig.requestFailed when the server rejects the request or the text cannot be
 * parsed.
 */
package com.eldero.android.product.components.interaction.comment.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.net.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论数据解析
 */
public class CommentParser {
	private Context context;

	public CommentParser(Context context) {
		this.context = context;
	}
	/**
	 * 解析提交评论的返回结果
	 */
	public void parseSubmitResult(String resultString, Handler handler) {
		
			// Stays false if "autoaudit" is neither the string "true" nor "false"; no toast is
			// shown in that case.
			boolean audit = false;
			Message msg = new Message();
			String messages = "";
			try {
				JSONObject object = new JSONObject(resultString);
				// The values must be the JSON string "true". A JSON boolean comes back as a
				// Boolean, which does not equal the string, so it takes the failure branch.
				if ("true".equals(object.get("result"))) {
					if ("true".equals(object.get("autoaudit"))) {    // 直接发布
						ToastHelper.getInstance().showToast("评论成功", context);
						audit = true;
					} else if ("false".equals(object.get("autoaudit"))) {  //未发布，需要审核
						ToastHelper.getInstance().showToast("评论成功，待审核", context);
						audit = false;
					}

					// The payload is a Boolean: true when the comment was published directly,
					// false when it waits for audit.
					msg.obj = audit;
					msg.what = CommentService.SUBMIT_CODE;
				} else {
					
					if(!object.isNull("message")){
						messages = object.getString("message");
					}
					// With no usable "message" text, a generic failure toast is shown instead.
					if(messages == null || "".equals(messages)){
						ToastHelper.getInstance().showToast("评论失败", context);
					}else{
						ToastHelper.getInstance().showToast(messages, context);
					}
					
					msg.what = AppConfig.requestFailed;
				}
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				// Unparsable text, or an absent "result" or "autoaudit" key, ends here with no
				// toast.
				handler.sendEmptyMessage(AppConfig.requestFailed);
			}

	}

	/**
	 * Builds one CommentInfo per "infolist" entry. When "infolist" is absent, an empty list is
	 * still sent with LIST_CODE.
	 */
	@SuppressWarnings("unchecked")
	public void parseCommentList(String resultString, Handler handler) {
			ArrayList<CommentInfo> list = new ArrayList<CommentInfo>();
			Message msg = new Message();
			try {
				JSONObject object = new JSONObject(resultString);
				// This toast does not stop parsing; the list is still read and sent.
				if(!object.isNull("modecode") && !object.isNull("message")){
					ToastHelper.getInstance().showToast(object.getString("message"), context);
				}
				if (!object.isNull("infolist")) {
					JSONArray contents = object.getJSONArray("infolist");
					CommentInfo info;
					for (int i = 0; i < contents.length(); i++) {
						JSONObject item = contents.getJSONObject(i);
						info = new CommentInfo();
						if (!item.isNull("commentid"))
							info.setCommentId(item.getString("commentid"));
						if (!item.isNull("clienttype"))
							info.setClientType(item.getString("clienttype"));
						if (!item.isNull("context"))
							info.setContext(item.getString("context"));
						if (!item.isNull("infotime"))
							info.setInfoTime(item.getString("infotime"));
						if (!item.isNull("address"))
							info.setAddress(item.getString("address"));
						if (!item.isNull("nameimage"))
							info.setNameImage(item.getString("nameimage"));
						if (!item.isNull("name"))
							info.setName(item.getString("name"));
						if (!item.isNull("goodnum")){
							String goodnum = item.getString("goodnum");
							// For example, "12" gives 12 and "" gives 0. Non-numeric text throws,
							// which drops the whole list and sends requestFailed.
							if(goodnum != null && !"".equals(goodnum)){
								info.setGoodNum(Integer.parseInt(goodnum));
							}else{
								info.setGoodNum(0);
							}
						}
						if (!item.isNull("isgood"))
							info.setIsGood(item.getString("isgood"));
						list.add(info);
					}
				}

				msg.what = CommentService.LIST_CODE;
				msg.obj = list;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(AppConfig.requestFailed);
			}
	}
}
