/*
 * Sends the three phone-directory requests and delivers the parsed replies to a caller-supplied
 * Handler. Each request method passes its own code with this object as the callback. onSuccess
 * uses that code to choose the matching PhoneNumParser method, then posts the result in a Message
 * whose what is the same code, so the Handler can tell the replies apart. onFail posts nothing, so
 * on a failed request the Handler receives no message.
 */
package com.eldero.android.product.components.servicelife.phoneNum.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.product.net.ApiUrls;

import java.util.ArrayList;

/**
 * 
 * 该类主要用来发送请求获取数据。
 */
public class PhoneNumRequest implements RequestCallback {
	
	/** The item_ request. */
	public static int ITEM_REQUEST = 123;
	
	/** The telephone_ request. */
	public static int TELEPHONE_REQUEST = 124;
	
	/** The detail_ request. */
	public static int DETAIL_REQUEST = 125;
	
	/** The handler. */
	private Handler handler;
	
	/**
	 * 构造函数。
	 */
	public PhoneNumRequest(Handler handler){
		this.handler = handler;
	}
	
	/**
	 * 发送请求获取服务项信息.
	 */
	public void requestItems(){
		// The request code passed here comes back as requestCode in onSuccess and chooses which
		// parser runs.
		NetworkRequest.request(ApiUrls.getInstance().getHmtQueryUrl(), ITEM_REQUEST, this);
	}
	
	/**
	 * 发送请求获取telephone信息.
	 */
	public void requestTelephones(String itemId){
		// The list URL is built from the given item id, so telephones are fetched one service item
		// at a time.
		NetworkRequest.request(ApiUrls.getInstance().getHmtListUrl(itemId), TELEPHONE_REQUEST, this);
	}
	
	/**
	 * 发送请求获取详情信息.
	 */
	public void requestDetail(String telephoneId){
		NetworkRequest.request(ApiUrls.getInstance().getHmtArticleUrl(telephoneId), DETAIL_REQUEST, this);
	}
	
	/* (non-Javadoc)
	 * 发送请求成功的话，会调用Handler,将得到的json解析后传入Handle中。
	 * @see RequestCallback#onSuccess(Bundle, int)
	 */
	@Override
	public void onSuccess(Bundle data, int requestCode) {
		// The response body is read from the Bundle under NetConstants.RESULT_KEY and handed to
		// the parser as is.
		String result_json = data.getString(NetConstants.RESULT_KEY);
		PhoneNumParser parser = new PhoneNumParser();
		// A new parser and Message are made per reply; parsers hold no state, so nothing carries
		// over between requests.
		Message msg = new Message();
		
		if(requestCode == ITEM_REQUEST){
			ArrayList list = parser.parseItems(result_json);
			msg.what = ITEM_REQUEST;
			msg.obj = list;
		}else if(requestCode == TELEPHONE_REQUEST){
			ArrayList list = parser.parseTelephones(result_json);
			msg.what = TELEPHONE_REQUEST;
			msg.obj = list;
		}else if(requestCode == DETAIL_REQUEST){
			TelephoneDetail detail = parser.parseDetail(result_json);
			msg.what = DETAIL_REQUEST;
			msg.obj = detail;
		}
		// The message is sent even when requestCode matches none of the three codes; in that case
		// what is 0 and obj is null.
		handler.sendMessage(msg);
		
	}

	/* (non-Javadoc)
	 * 发送请求失败的话，不做处理。
	 * @see RequestCallback#onFail(Bundle, int)
	 */
	@Override
	public void onFail(Bundle data, int requestCode) {
		// The failure reason is read from the same key as a success, but neither branch sends a
		// message to the Handler.
		String result = data.getString(NetConstants.RESULT_KEY);
		if(NetConstants.BAD_NET.equals(result)){
			
		}else if(NetConstants.SERVER_ERROR.equals(result)){
			
		}
	}

}
