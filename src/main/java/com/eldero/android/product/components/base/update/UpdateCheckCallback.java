/*
 * Handles the reply to an update check. It dismisses the progress dialog, reads the hasnew status,
 * and then either reports that the app is current, shows the optional update dialog or shows the
 * forced one. Both dialogs get a map of the version, prompt, download URL and html fields. Toasts
 * for no update, server messages and errors appear only when type is "about".
 */
package com.eldero.android.product.components.base.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.HashMap;

import org.json.JSONObject;

class UpdateCheckCallback implements RequestCallback {
	final UpdateChecker checker;
	private final ProgressDialog progressDialog;
	/**
	 * "about" turns on toasts for each outcome except an available update, which opens a dialog
	 * whatever the type.
	 */
	private final String type;
	private final Activity activity;

	UpdateCheckCallback(UpdateChecker checker, ProgressDialog progressDialog, String type, Activity activity) {
		this.checker = checker;
		this.progressDialog = progressDialog;
		this.type = type;
		this.activity = activity;
	}

	@Override
	public void onSuccess(Bundle data, int taskId) {
		// The null check lets callers pass no progress dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		String resultString = data.getString(NetConstants.RESULT_KEY);
		HashMap updateInfo = new HashMap();
		try {
			JSONObject jsonObject = new JSONObject(resultString);
			// A body with both modecode and message counts as a server error, and the hasnew check
			// is skipped.
			if (!jsonObject.isNull("modecode") && !jsonObject.isNull("message")) {
				if ("about".equals(type)) {
					//服务端返回错误信息
					
					String message = jsonObject.getString("message");
					ToastHelper.getInstance().showToast(message, activity);
				}
			} else {
				if (!jsonObject.isNull("hasnew")) {
					String updateStatus = jsonObject.getString("hasnew");
					// hasnew is compared as a string: "0" means current, "1" means an optional
					// update and "2" a forced one. Any other value, or a missing key, does
					// nothing.
					if ("0".equals(updateStatus)) {
						if ("about".equals(type)) {
							ToastHelper.getInstance().showToast(activity.getString(R.string.check_version_mostnew_app), activity);
						}
					}else if ("1".equals(updateStatus)) {
						//有升级包，提示
						if (!jsonObject.isNull("updatemsg")) {
							// newversion and prompt are nested under updatemsg, while downloadurl
							// and html sit at the top level. Absent keys stay out of the map, so
							// later lookups return null.
							JSONObject jsonObj = jsonObject.getJSONObject("updatemsg");

							if (!jsonObj.isNull("newversion")) {
								updateInfo.put("newversion", jsonObj.getString("newversion"));
							}
							if (!jsonObj.isNull("prompt")) {
								updateInfo.put("prompt", jsonObj.getString("prompt"));
							}
						}
						if (!jsonObject.isNull("downloadurl")) {
							updateInfo.put("downloadurl", jsonObject.getString("downloadurl"));
						}
						if (!jsonObject.isNull("html")) {
							updateInfo.put("html", jsonObject.getString("html"));
						}
						checker.showUpdateDialog(activity, updateInfo);
					}else if ("2".equals(updateStatus)) {
						//必须升级提示，不升级无法使用
						if (!jsonObject.isNull("updatemsg")) {
							JSONObject jsonObj = jsonObject.getJSONObject("updatemsg");

							if (!jsonObj.isNull("newversion")) {
								updateInfo.put("newversion", jsonObj.getString("newversion"));
							}
							if (!jsonObj.isNull("prompt")) {
								updateInfo.put("prompt", jsonObj.getString("prompt"));
							}
						}
						if (!jsonObject.isNull("downloadurl")) {
							updateInfo.put("downloadurl", jsonObject.getString("downloadurl"));
						}
						if (!jsonObject.isNull("html")) {
							updateInfo.put("html", jsonObject.getString("html"));
						}  
						checker.showForceUpdateDialog(activity, updateInfo);
					}
				}
			}
		} catch (Exception e) {
			// Any JSON or parsing error lands here, after the progress dialog has already been
			// dismissed.
			e.printStackTrace();
			if ("about".equals(type)) {
				Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFail(Bundle data, int taskId) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Error kinds other than SERVER_ERROR and BAD_NET show nothing.
		if ("about".equals(type)) {
			String errortype = data.getString(NetConstants.RESULT_KEY);
			if (NetConstants.SERVER_ERROR.equals(errortype)) {
				Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
			} else if (NetConstants.BAD_NET.equals(errortype)) {
				Toast.makeText(activity, R.string.bad_net, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
