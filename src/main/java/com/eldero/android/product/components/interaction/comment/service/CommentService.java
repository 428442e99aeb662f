package com.eldero.android.product.components.interaction.comment.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.HashMap;

/**
 * 加载评论信息资源类
 */
public class CommentService implements RequestCallback {
	private Context context;
	private Handler handler;
	/**
	 * Key codes tag each request so onSuccess and onFail can tell a submit from a list load. The
	 * two values must stay distinct.
	 */
	public static int SUBMIT_CODE = 222;
	public static int LIST_CODE = 111;

	public CommentService(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	* 加载评论列表
	* @param titleId
	* 文章id
	* @param resourceId
	* 栏目id
	* @param commentId
	* 分页游标：刷新时为“0”，加载更多时为最后一条评论的ID
	* @param contentType
	* 内容类型
	* @param loadType
	* 加载类型：0刷新，1加载更多
	*/
	public void loadComments(String titleId, String resourceId, String commentId,
			String contentType, int loadType) {
		String url = ApiUrls.getInstance().getCommentUrl(titleId, resourceId,
				commentId, contentType, loadType);
		System.out.println("asdasdas" + url);
		NetworkRequest.request(url, LIST_CODE, this);
	}

	/**
	* 提交评论
	* @param titleid
	* 文章id
	* @param catalogid
	* 栏目ID
	* @param content
	* 评论内容
	* @param address
	* 评论地址
	* @param userId
	* 用户ID
	* @param contentType
	* 内容类型
	*/
	public void submitComment(String titleid, String catalogid, String content,
			String address, String userId, String contentType) {
		// All submit fields go as POST parameters to the default URL. catalogid is sent as
		// "resourceid", content as "context", userId as "lgname" and contentType as "ctype".
		String url = ApiUrls.getInstance().getCommentAddUrl();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("siteid", AppConfig.appId);
		params.put("clienttype", AppConfig.platformId);
		params.put("uuid", AppConfig.deviceId);
		params.put("version", AppConfig.appVersion);
		params.put("titleid", titleid);
		params.put("resourceid", catalogid);
		params.put("context", content);
		params.put("address", address);
		params.put("lgname", userId);
		params.put("ctype", contentType);

		NetworkRequest.post(url, params, SUBMIT_CODE, this);
	}

	@Override
	public void onSuccess(Bundle result, int keyCode) {
		String resultString = result.getString(NetConstants.RESULT_KEY);
		CommentParser parser = new CommentParser(context);
		// Responses with any other key code are ignored.
		if (keyCode == SUBMIT_CODE) {
			parser.parseSubmitResult(resultString, handler);
		} else if (keyCode == LIST_CODE) {
			parser.parseCommentList(resultString, handler);
		}
	}

	@Override
	public void onFail(Bundle result, int keyCode) {
		String resultString = result.getString(NetConstants.RESULT_KEY);
		// A network error shows a toast for both request types; a request error shows one only for
		// a submit.
		if (NetConstants.BAD_NET.equals(resultString)) {
			ToastHelper.getInstance().showToast(context.getString(R.string.bad_net), context);
		}else if(NetConstants.SERVER_ERROR.equals(resultString)
				&&keyCode == SUBMIT_CODE){
			ToastHelper.getInstance().showToast("评论失败", context);
		}
		// Every failure, for either request, ends with a requestFailed message. The parser sends
		// the same code when a submit is rejected.
		Message msg = new Message();
		msg.what = AppConfig.requestFailed;
		handler.sendMessage(msg);
	}
}
