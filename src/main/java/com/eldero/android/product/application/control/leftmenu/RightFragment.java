/*
 * Right drawer with six rows, each opening another screen. A single onClick drops rapid repeats
 * through ClickUtils and then picks the target activity by view id. Search and message both open
 * WrapFragmentActivity and differ only in their type extra; each also passes a nested Bundle under
 * the key bundle holding backType 2. The settings row also sets an enter animation.
 */
package com.eldero.android.product.application.control.leftmenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.product.application.control.activity.Opinion;
import com.eldero.android.product.application.control.activity.SettingActivity;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.favorite.activity.FavoriteListActivity;
import com.eldero.android.product.components.base.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * 右边抽屉
 *
 */
public class RightFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	/**
	 * Each of these rows is bound in initViews and has exactly one matching case in onClick.
	 */
	private RelativeLayout searchLayout, subscribeLayout, messageLayout, favorLayout, feedbackLayout, settingsLayout;
	//搜索、咨讯订阅、消息、我的收藏、意见反馈、系统设置
	
	private UserModel userModel;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated with a null parent, so the container does not apply the root's layout params.
		rootView = inflater.inflate(R.layout.product_right_fragment, null);
		initViews();
		return rootView;
	}
	
	@Override
    public void onDetach() { 
        super.onDetach();
    }
	
	private void initViews(){
		searchLayout = (RelativeLayout) rootView.findViewById(R.id.home_right_search);
		subscribeLayout = (RelativeLayout) rootView.findViewById(R.id.home_right_subscribe);
		messageLayout = (RelativeLayout) rootView.findViewById(R.id.home_right_message);
		favorLayout = (RelativeLayout) rootView.findViewById(R.id.home_right_myfavor);
		feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.home_right_feedback);
		settingsLayout = (RelativeLayout) rootView.findViewById(R.id.home_right_settings);
		searchLayout.setOnClickListener(this);
		subscribeLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		favorLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		userModel = new UserModel(getActivity(), null);
	}
	
	@Override
	public void onClick(View v) {
		// When ClickUtils reports the click as too soon after the last one, nothing is started.
		if (!ClickUtils.isFastDoubleClick()) {
			// A fresh Intent for each click; the cases only set its target class and extras.
			Intent intent = new Intent();
			switch (v.getId()) {
				case R.id.home_right_search:
					intent.setClass(getActivity(), WrapFragmentActivity.class);
					// Search sends type 8 and message sends type 7; both place backType 2 inside
					// the extra named bundle.
					intent.putExtra("type", 8);
					Bundle argu = new Bundle();
					argu.putInt("backType", 2);
					intent.putExtra("bundle", argu);
					startActivity(intent);
					break;
				case R.id.home_right_subscribe:
					intent.setClass(getActivity(), SubscribeMyListActivity.class);
					startActivity(intent);
					break;
				case R.id.home_right_message:
					intent.setClass(getActivity(), WrapFragmentActivity.class);
					Bundle argu1 = new Bundle();
					argu1.putInt("backType", 2);
					intent.putExtra("bundle", argu1);
					intent.putExtra("type", 7);
					startActivity(intent);
					break;
				case R.id.home_right_myfavor:
					intent.setClass(getActivity(), FavoriteListActivity.class);
					startActivity(intent);
					break;
				case R.id.home_right_feedback:
					intent.setClass(getActivity(), Opinion.class);
					startActivity(intent);
					break;
				case R.id.home_right_settings:
					intent.setClass(getActivity(), SettingActivity.class);
					startActivity(intent);
					// Called right after startActivity so the settings screen enters with
					// activity_in, while the current screen gets no exit animation (0).
					getActivity().overridePendingTransition(R.anim.activity_in, 0);
					break;
				// Any other id falls through without starting anything.
				default:
					break;
			}
		}
	}
	
}
