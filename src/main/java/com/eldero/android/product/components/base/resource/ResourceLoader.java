/*
 * Runs a keyword search request and hands the result to the caller's Handler. search builds the
 * URL and sends it with task id LOAD_WHAT and this object as callback. onSuccess parses the body
 * with ResourceParser and posts the list as a message. onFail shows a toast for the two known
 * error kinds and posts a message whose what is AppConfig.requestFailed.
 */
package com.eldero.android.product.components.base.resource;

import android.app.Activity;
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

import java.util.ArrayList;

/**
 *
 *资源接口加载
 *
 */
public class ResourceLoader implements RequestCallback {
	/**
	 * Used both as the request task id and as the message what, so the Handler can tell a search
	 * result from a failure message.
	 */
	public static int LOAD_WHAT = 111;
	private Activity activity;
	private Handler handler;
	
	public ResourceLoader(Activity activity, Handler handler){
		this.activity=activity;
		this.handler=handler;
	}
	@Override
	public void onSuccess(Bundle data, int taskId) {
		String resultString = data.getString(NetConstants.RESULT_KEY);
		ResourceParser parser = new ResourceParser(activity);
		Message msg = new Message();
      
        // For any other task id the message is still sent, with what left at 0 and obj null.
        if (taskId == LOAD_WHAT) {
        	ArrayList result = parser.parse(resultString);       	
        	msg.what = LOAD_WHAT;
            msg.obj = result;
		}   
       handler.sendMessage(msg);
       
	}
	/**
	 * 关键字搜索
	 */
	public void search(String key,String id,int page){
		String url =  ApiUrls.getInstance().getKeywordSearchUrl(key, id, page);
    	NetworkRequest.request(url,LOAD_WHAT,this);
	}
	@Override
	public void onFail(Bundle data, int taskId) {
		String errortype = data.getString(NetConstants.RESULT_KEY);
		
		if (NetConstants.BAD_NET.equals(errortype)) {  //网络错误
			ToastHelper.getInstance().showToast(activity.getString(R.string.bad_net), activity);
		}else if (NetConstants.SERVER_ERROR.equals(errortype)) { //服务器错误
			ToastHelper.getInstance().showToast("未能检索到任何信息", activity);
		}
		Message msg = new Message();
	    msg.what = AppConfig.requestFailed;
	    handler.sendMessage(msg);
		
	}

}
