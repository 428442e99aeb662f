/*
 * Adapter for a fixed three-row list of social accounts: Sina Weibo, Tencent Weibo and QQ Zone.
 * getView stores the row's name, action and plus views in shared fields, then refreshBindState
 * uses those fields to show the user name and unbind label when ShareSDK reports a valid
 * authorization, or the bind label and plus icon otherwise.
 */
package com.eldero.android.product.application.control.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.eldero.android.platform.util.ViewFinder;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * 社交账号绑定列表的适配器
 */
public class SocialBindAdapter extends BaseAdapter {

	private Activity activity;
	public TextView userNameText;
	public TextView actionText;
	private ImageView plusIcon;

	public SocialBindAdapter() {

	}

	public SocialBindAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * It acts on whichever row getView bound last, because the views live in fields instead of
	 * being looked up per row; before any getView call those fields are null.
	 */
	public void refreshBindState(String name) {
		Platform platform = ShareSDK.getPlatform(activity, name);
		if (platform.isValid()) {
			userNameText.setVisibility(View.VISIBLE);
			userNameText.setText(platform.getDb().getUserName());
			actionText.setText("取消绑定");
			plusIcon.setVisibility(View.GONE);
		} else {
			userNameText.setVisibility(View.GONE);
			actionText.setText("绑定");
			plusIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getCount() {
		// The row count is fixed at 3, matching the three positions handled in getView.
		return 3;
	}

	@Override
	public Object getItem(int position) {

		// Returns the position boxed as an Integer; there is no separate item object.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.product_social_number_bind_item, null);
		}
		ImageView icon = ViewFinder.find(view, R.id.bindaccount_listitem_i1);// 添加图片模式
		TextView title = ViewFinder.find(view, R.id.bindaccount_listitem_t1);// 标题
		userNameText = ViewFinder.find(view, R.id.bindaccount_listitem_t3);
		actionText = ViewFinder.find(view, R.id.bindaccount_listitem_t2);
		plusIcon = ViewFinder.find(view, R.id.plusshow);

		if (position == 0) {
			icon.setImageResource(R.drawable.skyblue_logo_sinaweibo_checked);
			title.setText("新浪微博");
			refreshBindState(SinaWeibo.NAME);
		} else if (position == 1) {
			icon.setImageResource(R.drawable.skyblue_logo_tencentweibo_checked);
			title.setText("腾讯微博");
			refreshBindState(TencentWeibo.NAME);
		} else if (position == 2) {
			icon.setImageResource(R.drawable.skyblue_logo_qzone_checked);
			title.setText("QQ空间");
			refreshBindState(QZone.NAME);
		}
		return view;
	}

}
