/*
 * Submits a report with its attached files in the background. doInBackground runs upload off the
 * main thread; upload posts the form fields and files with FileUploader and reads the result flag
 * and message from the JSON reply. onPostExecute then calls deliverResult on the main thread to
 * post the outcome to the controller's handler. The execute parameters are passed along but never
 * read.
 */
package com.eldero.android.product.components.interaction.report.feedback;

import android.os.AsyncTask;
import android.os.Message;

import com.eldero.android.platform.net.FileUploader;
import com.eldero.android.product.net.AppConfig;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交报料内容及附件
 * 
 */
public class ReportSubmitTask extends AsyncTask<String, Void, String> {
	
	private String loginId;	
	private String content;
	private File[] files = new File[]{};
	private String classId;
	private String isOpen;
	private String contact;
	/**
	 * Set during upload and read in deliverResult. It stays null when the reply carries neither
	 * autoaudit nor, on failure, message.
	 */
	private String message;
	final ReportController controller;
	
	public ReportSubmitTask(ReportController controller,String loginId, String content,File[] files, String classId,String isOpen,String contact) {
		this.controller = controller;
		this.loginId = loginId;
		this.content = content;
		this.files = files;
		this.classId = classId;
		this.isOpen = isOpen;
		this.contact = contact;
	}
	
	protected String upload(String... params) {
		
		String resultFlag = null;
		try {
			AppConfig config = new AppConfig();
			controller.uploadUrl = config.brokeAddUrl;
			HashMap postParams = new HashMap();
			postParams.put("siteid",AppConfig.appId);
			postParams.put("clienttype",AppConfig.platformId);
			postParams.put("uuid", AppConfig.deviceId);
			postParams.put("version", AppConfig.appVersion);
			// An empty or null loginId falls back to the device id, so loginid is always sent.
			if(!"".equals(loginId)&&loginId!=null){
				postParams.put("loginid", loginId);
			}else{
				postParams.put("loginid", AppConfig.deviceId);
			}
			postParams.put("content", content);
			postParams.put("classid", classId);
			postParams.put("isopen", isOpen);
			postParams.put("contact", contact);
			
			String response = FileUploader.upload(files, controller.uploadUrl, postParams);
			System.out.println("=========>"+response);
			if (!"".equals(response)&&response!=null) {
				JSONObject obj = new JSONObject(response);
				// getString throws if result is missing, which leaves resultFlag null so
				// deliverResult posts what 0.
				resultFlag = obj.getString("result");
				if(!obj.isNull("autoaudit")){
					message = obj.getString("autoaudit");
				}
				if("false".equals(resultFlag)){
					if(!obj.isNull("message")){
						message = obj.getString("message");
					}
				}
				
				// Applied after the failure override: {"result":"true","autoaudit":"false"} ends
				// with the under-review text, while {"result":"false","message":"X"} keeps X.
				if("true".equals(message)){
					message = "上传成功";
				}else if("false".equals(message)){
					message = "正在审核中。。。";
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return resultFlag;
	}

	protected void deliverResult(String resultFlag) {
		
		// "true" posts what 456 and "false" posts what 111, both with message as obj. A null or
		// any other flag, as from an empty reply or a caught exception, posts what 0 alone.
		if("true".equals(resultFlag)){
			Message msg = new Message();
			msg.what = 456;
			msg.obj = message;
			controller.handler.sendMessage(msg);
		}else if("false".equals(resultFlag)){
			Message msg = new Message();
			msg.what = 111;
			msg.obj = message;
			controller.handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = 0;
			controller.handler.sendMessage(msg);
		}
		super.onPostExecute(resultFlag);
	}

	@Override
	protected String doInBackground(String... params) {
		return upload(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}
}
