/*
 * Maps numeric codes from column and home frame entries to the fragment that shows them, and fills
 * that fragment's arguments bundle. createFragmentForColumn and createFragmentForIndex parse the
 * entity's text codes and pass them to createFragmentByType. That method handles the resource
 * types and hands type 3 to createFragmentByAction for interaction and service screens. The
 * activity and handler are used only when a list entry must be loaded first; that path returns
 * null, and the result arrives later as a handler message.
 */
package com.eldero.android.product.components;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.eldero.android.product.components.base.cardInfoList.fragment.CardInfoListFragment;
import com.eldero.android.product.components.base.column.fragment.CategoryFragment;
import com.eldero.android.product.components.base.column.fragment.ChannelFragment;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.article.webview.ArticleLinkFragment;
import com.eldero.android.product.components.base.indexFrame.fragment.MainFragment;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.components.base.infoList.fragment.InfoListSimpleFragment;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.eldero.android.product.components.interaction.blog.fragment.BlogHomeFragment;
import com.eldero.android.product.components.interaction.leaderMail.activity.LeaderMailFragment;
import com.eldero.android.product.components.interaction.onlineSurvey.activity.SurveyListFragment;
import com.eldero.android.product.components.interaction.report.fragment.ReportListFragment;
import com.eldero.android.product.components.interaction.suggestion.activity.SuggestionMainFragment;
import com.eldero.android.product.components.servicelife.phoneNum.activity.PhoneMainGrid;
import com.eldero.android.product.components.servicelife.stock.activity.StockSearchFragment;
import com.eldero.android.product.components.servicelife.weather.home.WeatherHomeFragment;
import com.eldero.android.product.components.traffic.flight.activity.FlightHomeFragment;
import com.eldero.android.product.components.traffic.vehicleViolation.fragment.CarBreakFragment;

public class FragmentFactory {
	/**
	 * Both fields go to InfoListModel so that its network result can be posted back to the hosting
	 * activity's handler.
	 */
	private Activity activity;
	private Handler handler;
	
	@SuppressLint("HandlerLeak")
	public FragmentFactory(Activity activity,Handler handler){
		this.activity = activity;
		this.handler = handler;
	}
	
	/**
	 * Builds the fragment for a resource type; returns null when the content is loaded
	 * asynchronously and delivered through the handler.
	 * 
	 * @param type
	 */
	public Fragment createFragmentByType(int type, int actionType, String id, String name, int weiboType, String commonType, String bannerId, String hudongurl) {
		Fragment fragment;
		Bundle bundle = new Bundle();
		// Type 1 gives a category, 2 an info list whose variant depends on commonType, and 3 an
		// action screen; any other value, including 0 from an unset code, gives the main fragment.
		switch (type) {
		case 1:
			fragment = new CategoryFragment();
			bundle.putString("cateId", id);
			bundle.putString("title", name);
			fragment.setArguments(bundle);
			break;
		case 2:
			// commonType "2" also passes the banner id, "3" picks a card list, "4" loads one entry
			// instead of a list, and anything else, null included, gives the simple list.
			if("2".equals(commonType)){
				fragment = new InfoListFragment();
				bundle.putString("bannerid", bannerId); 
			}else if("3".equals(commonType)){
				fragment = new CardInfoListFragment();
			}else if("4".equals(commonType)) {
				// the model loads the entry and posts it to the handler
				InfoListModel infoListModel =new InfoListModel(activity,handler);
				infoListModel.requestInfo("",id);
				// Breaking here skips the shared setArguments call below, which would throw on a
				// null fragment.
				fragment = null;
				break;
			}else {
				fragment = new InfoListSimpleFragment();
			}
			bundle.putString("resourceid", id);
			bundle.putString("title", name);
			fragment.setArguments(bundle);
			break;
		case 3:
			// The resource id and name reach the action screens as id and title.
			fragment = createFragmentByAction(actionType, hudongurl, weiboType, id, name);
			break;
		default:
			fragment = new MainFragment();
			break;
		}
		return fragment;
	}
	
	/**
	 * Builds the fragment for an interaction or service type; falls back to the main fragment.
	 * 
	 * @param actionType
	 */
	public Fragment createFragmentByAction(int actionType, String hudongurl, int weiboType, String id, String title) {
		Fragment fragment = null;
		Bundle bundle = new Bundle();
		// Codes 1 to 7 are interaction screens and 1001 to 1004 are service screens; only some
		// cases fill the bundle.
		switch (actionType) {
		case 1:
			// For leader mail, the hudongurl value travels under the key sysid.
			bundle.putString("sysid", hudongurl);
			bundle.putString("title", title);
			fragment = new LeaderMailFragment();
			break;
		case 2:
			fragment =  new SuggestionMainFragment();
			break;
		case 3:
			fragment = new SurveyListFragment();
			break;
		case 4:
			bundle.putString("hudongurl", hudongurl);
			bundle.putString("title", title);
			fragment = new ArticleLinkFragment();
			break;
		
		case 5:
			bundle.putString("resourceid", id);
			fragment = new WeatherHomeFragment();
			break;
		case 6:
			bundle.putString("title", title);
			fragment = new ReportListFragment();
			break;
		case 7:
			bundle.putString("resourceid", id);
			bundle.putString("title", title);
			bundle.putInt("type", weiboType);
			fragment = new BlogHomeFragment();
			break;
		case 1002:
			fragment = new FlightHomeFragment();
			break;
		case 1003:
			fragment = new StockSearchFragment();
			break;
		case 1004:
			fragment = new CarBreakFragment();
			break;
		case 1001:
			fragment = new PhoneMainGrid();
			break;
		default:
			fragment = new MainFragment();
		}
		if (fragment == null)
			fragment = new MainFragment();
		// Every result gets the bundle, which stays empty for the cases that put nothing in it.
		fragment.setArguments(bundle);
		return fragment;
	}
	
	
	/**
	 * Builds the fragment for a column entry.
	 * 
	 * @param classifyEntity
	 * @return
	 */
	public Fragment createFragmentForColumn(ColumnEntity classifyEntity) {
		String resourcetype = classifyEntity.getResourceType();
		String hudongtype = classifyEntity.getHudongType();
		String weibotype = classifyEntity.getWeibotype();
		
		// Example: resourcetype "3" with hudongtype "4" gives type 3 and action 4, so the result
		// is an ArticleLinkFragment; an empty resourcetype leaves type 0 and gives the main
		// fragment.
		int type = 0;
		int hudongType = 0;
		int wbType = 0;
		
		// Null or empty codes stay 0; non-numeric text makes Integer.parseInt throw
		// NumberFormatException, which is not caught here.
		if (resourcetype != null && !"".equals(resourcetype))
			type = Integer.parseInt(resourcetype);
		if (hudongtype != null && !"".equals(hudongtype))
			hudongType = Integer.parseInt(hudongtype);
		if (weibotype != null && !"".equals(weibotype))
			wbType = Integer.parseInt(weibotype);

		String id = classifyEntity.getResourceId();
		String name = classifyEntity.getResourceName();
		String commonType = classifyEntity.getCommonType();
		String bannerId =  classifyEntity.getBannerid();
		String hudongurl = classifyEntity.getHudongUrl();
		// The second argument is read as the action code. So hudongType picks the fragment for
		// resource type 3, and wbType arrives as weiboType.
		Fragment fragment = createFragmentByType(type, hudongType, id, name, wbType,commonType, bannerId, hudongurl);
		return fragment;
	}
	
	/**
	 * Builds the fragment for a home frame entry.
	 * 
	 * @param infoEntity
	 * @return
	 */
	public Fragment createFragmentForIndex(IndexFrameEntity infoEntity) {
		// A plain empty Fragment with no arguments is returned when the type flag is neither "0"
		// nor "1".
		Fragment fragment = new Fragment();
		Bundle bundle = new Bundle();
		// The entity's type flag chooses between a channel ("0") and a resource screen ("1"),
		// while coltype supplies the resource type.
		String flag = infoEntity.getType();
		String restype = infoEntity.getColtype();
		String hudongtype = infoEntity.getHudongType();
		
		int type = 0;
		int hudongType = 0;
		if (restype != null && !"".equals(restype))
			type = Integer.parseInt(restype);
		if (hudongtype != null && !"".equals(hudongtype))
			hudongType = Integer.parseInt(hudongtype);
		
		String id = infoEntity.getId();
		String name = infoEntity.getName();
		String weibotype = infoEntity.getWeibotype();
		String commonType = infoEntity.getCommontype();
		String bannerId =infoEntity.getBannerid();
		String hudongUrl = infoEntity.getHudongUrl();
		int wbType = 0;
		if (weibotype != null && !"".equals(weibotype))
			wbType = Integer.parseInt(weibotype);
		
		if ("0".equals(flag)) {
			fragment = new ChannelFragment();
			bundle.putString("channelId", id);
			bundle.putString("title", name);
			fragment.setArguments(bundle);
		} else if ("1".equals(flag)) {
			// This can return null for an info list with commonType "4"; the caller then adds
			// nothing, and the handler adds the fragment later.
			fragment = createFragmentByType(type, hudongType, id, name, wbType, commonType, bannerId, hudongUrl);
		}
		return fragment;
	}
}
