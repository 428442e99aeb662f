/*
 * Single shared entry point for update checks. checkUpdate sends the site config request with an
 * UpdateCheckCallback, which calls showUpdateDialog or showForceUpdateDialog. The listeners on
 * those dialogs' buttons call startDownload, which runs an ApkDownloadTask.
 */
package com.eldero.android.product.components.base.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.lxzw.jmportal.activity.R;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 升级检测信息
 * 
 * 
 */
public class UpdateChecker {
	private static UpdateChecker instance=new UpdateChecker();
	/**
	 * Every check uses task id 0.
	 */
	private static int TASK_ID=0;
	
	private UpdateChecker(){}
	public static UpdateChecker getInstance(){
		return instance;
	}

	void startDownload(Context context,String url){
		ApkDownloadTask downloadTask=new ApkDownloadTask(context, url);
		// A new task is made per call because an AsyncTask instance can execute only once.
		downloadTask.execute();
	}
	
	 void showUpdateDialog(Context context,HashMap updateInfo) {
			// The builder uses BaseActivity.currentActivity, while the passed context goes to the
			// download task.
			new AlertDialog.Builder(BaseActivity.currentActivity).
			setTitle(R.string.check_version_prompt_update).
			setMessage((CharSequence) updateInfo.get("prompt")).
			setPositiveButton(R.string.sure,new PositiveClickListener(this,context,updateInfo)).
			setNegativeButton(R.string.cancle, null).
			show().setCanceledOnTouchOutside(false);
	
	}
	 final void showForceUpdateDialog(Context context,HashMap updateInfo) {
		  final AlertDialog dialog = new AlertDialog.Builder(context)
			 .setTitle(R.string.check_version_prompt_update)
			 .setMessage((CharSequence) updateInfo.get("prompt"))
			 .setPositiveButton(R.string.sure,new UpdateDownloadListener(this,context,updateInfo)).show();  
			dialog.setCanceledOnTouchOutside(false);    //点击弹出框外部框不消失  false
			  //将mShowing置为false，使点击按钮后对话框不关闭
				try {
					// With mShowing false, the dismiss that follows a button click sees the dialog
					// as already hidden and leaves it on screen. If the field lookup fails, the
					// error is printed and the dialog closes on click as usual.
					Field  field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");//利用反射改变对象值
					field.setAccessible(true);
					field.set(dialog, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
	 }
	
	/**
	 * 检查更新
	 * @param type 为"about"时显示检查结果提示
	 */
	public void checkUpdate(String type,Activity activity,ProgressDialog progressDialog){
		NetworkRequest.request(ApiUrls.getInstance().getSiteConfigUrl(),TASK_ID,new UpdateCheckCallback(this,progressDialog,type,activity));
		
	}
}
