/*
 * Turns an info list entry into the screen that opens it, chosen by the entry's info type.
 * buildIntent returns an Intent, mostly for WrapFragmentActivity, carrying a numeric type code and
 * a "bundle" extra that match that activity's switch. buildFragment returns the same screens as
 * fragment instances for direct embedding. Video entries leave the app's own screens: buildIntent
 * returns a view Intent, and buildFragment starts it at once. Both methods can return null, so
 * callers must check.
 */
package com.eldero.android.product.components;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.base.column.fragment.ChannelFragment;
import com.eldero.android.product.components.base.article.webview.ArticleLinkFragment;
import com.eldero.android.product.components.base.article.webview.ArticleWebViewFragment;
import com.eldero.android.product.components.base.infoList.fragment.InfoListSimpleFragment;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.photo.PhotoBrowserFragment;
import com.eldero.android.product.components.traffic.route.RouteMapFragment;
import com.eldero.android.product.components.traffic.streetview.StreetViewFragment;

public class InfoListNavigator {
	/**
	 * Type codes sent: "4" photo browser 13, "5" link page 9, "7" street view 11 or route map 10,
	 * "8" simple list 4, "9" channel 1, and any other type, null included, article page 5.
	 */
	public static Intent buildIntent(Context context, InfoListEntity listEntity, String from, String targetName){
		// the info type decides which screen opens the entry
		Intent intent = new Intent();
		String infoType = listEntity.getInfoType();
		if("4".equals(infoType)){
			Bundle bundle = new Bundle();
			bundle.putString("resourceid", listEntity.getResourceId());
			bundle.putString("titleid", listEntity.getInfoId());
			bundle.putSerializable("infoListEntity", listEntity);
			// Location entries get tragetName but no from; all other WrapFragmentActivity bundles
			// carry both.
			bundle.putString("from", from);
			bundle.putString("tragetName", targetName);
			intent.putExtra("bundle", bundle);
			intent.putExtra("type", 13);
			intent.setClass(context, WrapFragmentActivity.class);
		}else if("5".equals(infoType)){
			Bundle bundle = new Bundle();
			bundle.putSerializable("listEntity", listEntity);
			bundle.putString("hudongurl", listEntity.getUrl());
			bundle.putString("title", listEntity.getInfotitle());
			bundle.putString("from", from);
			bundle.putString("tragetName", targetName);
			intent.putExtra("bundle", bundle);
			intent.putExtra("type", 9);
			intent.setClass(context, WrapFragmentActivity.class);
		}else if("6".equals(infoType)){// video
			// No class is set, so the system picks an app that plays the video/mp4 URI.
			intent.setAction(Intent.ACTION_VIEW);
			String url =  listEntity.getUrl();
			if(url!=null&&!"".equals(url)){
				Uri uri = Uri.parse(url);
				intent.setDataAndType(uri, "video/mp4");
			}else{
				ToastHelper.getInstance().showToast("\u6ca1\u6709\u89c6\u9891\u5730\u5740",context);
				// Without a URL the user sees a toast and the caller gets null.
				intent=null;
			}
		}else if("7".equals(infoType)){// location
			// With an empty location no branch sets a class, and null is returned.
			String location = listEntity.getPoiLocation();
			// Poitype "3" sends coordinates scaled by a million as ints: "22.5,113.4" becomes
			// 22500000 and 113400000, and the cast drops any fraction left after scaling.
			if("3".equals(listEntity.getPoitype())){
				if(location!=null&&!"".equals(location)){
					// A location needs a comma; without one, locs[1] throws
					// ArrayIndexOutOfBoundsException, and non-numeric parts make parseDouble throw
					// NumberFormatException.
					String[] locs = location.split(",");
					int latitude = (int) (Double.parseDouble(locs[0])*1E6);
					int longitude = (int) (Double.parseDouble(locs[1])*1E6);
					Bundle bundle = new Bundle();
					bundle.putInt("latitude", latitude);
					bundle.putInt("longitude", longitude);
					bundle.putSerializable("listEntity", listEntity);
					bundle.putString("tragetName", targetName);
					intent.putExtra("bundle", bundle);
					intent.putExtra("type", 11);
					intent.setClass(context, WrapFragmentActivity.class);
				}
			} else {
				// Other poitypes keep the two parts as strings and add the address for the route
				// map.
				if(location!=null&&!"".equals(location)){
					String[] locs = location.split(",");
					String latitude = locs[0];
					String longitude = locs[1];
					Bundle bundle = new Bundle();
					bundle.putString("latitude", latitude);
					bundle.putString("longitude", longitude);
					bundle.putString("address", listEntity.getAddress());
					bundle.putSerializable("listEntity", listEntity);
					bundle.putString("tragetName", targetName);
					intent.putExtra("bundle", bundle);
					intent.putExtra("type", 10);
					intent.setClass(context, WrapFragmentActivity.class);
				}
			}
			// getComponent is still null only when neither location branch called setClass.
			if (intent.getComponent() == null)
				intent = null;
		}else if("8".equals(infoType)){
			Bundle bundle = new Bundle();
			// Types "8" and "9" open the entry's ztid and zname, as a list resource or as a
			// channel.
			bundle.putString("resourceid", listEntity.getZtid());
			bundle.putString("title",listEntity.getZname());
			bundle.putString("from", from);
			bundle.putString("tragetName", targetName);
			intent.putExtra("bundle", bundle);
			intent.putExtra("type", 4);
			intent.setClass(context, WrapFragmentActivity.class);
		}else if("9".equals(infoType)){
			Bundle bundle = new Bundle();
			bundle.putString("channelId", listEntity.getZtid());
			bundle.putString("title",listEntity.getZname());
			bundle.putString("from", from);
			bundle.putString("tragetName", targetName);
			intent.putExtra("bundle", bundle);
			intent.putExtra("type", 1);
			intent.setClass(context, WrapFragmentActivity.class);
		}else{
			Bundle bundle = new Bundle();
			bundle.putSerializable("listEntity", listEntity);
			bundle.putString("from", from);
			bundle.putString("tragetName", targetName);
			intent.putExtra("bundle", bundle);
			intent.putExtra("type", 5);
			intent.setClass(context, WrapFragmentActivity.class);
		}
		return intent;
	}
	
	/**
	 * Builds the fragment counterpart of each buildIntent target, but handles only info types "1"
	 * to "9", and only "1", "2" and "3" receive from; type "6" and any type outside 1 to 9 return
	 * null.
	 */
	public static Fragment buildFragment(Context context, InfoListEntity listEntity, String from, String targetName){
		Fragment fragment = null;
		String infoType = listEntity.getInfoType();
		if("4".equals(infoType)){
			fragment = new PhotoBrowserFragment();
			Bundle bundle = new Bundle();
			bundle.putString("resourceid", listEntity.getResourceId());
			bundle.putString("titleid", listEntity.getInfoId());
			bundle.putSerializable("infoListEntity", listEntity);
			bundle.putString("tragetName", targetName);
			fragment.setArguments(bundle);
		}else if("5".equals(infoType)){
			fragment = new ArticleLinkFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("listEntity", listEntity);
			bundle.putString("hudongurl", listEntity.getUrl());
			bundle.putString("title", listEntity.getInfotitle());
			bundle.putString("tragetName", targetName);
			fragment.setArguments(bundle);
		}else if("6".equals(infoType)){// video
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			String url =  listEntity.getUrl();
			if(url!=null&&!"".equals(url)){
				Uri uri = Uri.parse(url);
				intent.setDataAndType(uri, "video/mp4");
				// The video player starts here as a side effect, and the method still returns
				// null.
				context.startActivity(intent);
			}else{
				ToastHelper.getInstance().showToast("\u6ca1\u6709\u89c6\u9891\u5730\u5740",context);
			}
		}else if("7".equals(infoType)){// location
			String location = listEntity.getPoiLocation();
			if("3".equals(listEntity.getPoitype())){
				if(location!=null&&!"".equals(location)){
					String[] locs = location.split(",");
					// The scaling and comma rule match buildIntent; an empty location leaves
					// fragment null.
					int latitude = (int) (Double.parseDouble(locs[0])*1E6);
					int longitude = (int) (Double.parseDouble(locs[1])*1E6);
					Bundle bundle = new Bundle();
					bundle.putInt("latitude", latitude);
					bundle.putInt("longitude", longitude);
					bundle.putSerializable("listEntity", listEntity);
					bundle.putString("tragetName", targetName);
					fragment = new StreetViewFragment();
					fragment.setArguments(bundle);
				}
			} else {
				if(location!=null&&!"".equals(location)){
					String[] locs = location.split(",");
					String latitude = locs[0];
					String longitude = locs[1];
					Bundle bundle = new Bundle();
					bundle.putString("latitude", latitude);
					bundle.putString("longitude", longitude);
					bundle.putString("address", listEntity.getAddress());
					bundle.putSerializable("listEntity", listEntity);
					bundle.putString("tragetName", targetName);
					fragment = new RouteMapFragment();
					fragment.setArguments(bundle);
				}
			}
		}else if("8".equals(infoType)){
			fragment =  new InfoListSimpleFragment();
			Bundle bundle = new Bundle();
			bundle.putString("resourceid", listEntity.getZtid());
			bundle.putString("title",listEntity.getZname());
			bundle.putString("tragetName", targetName);
			fragment.setArguments(bundle);
		}else if("9".equals(infoType)){
			fragment =  new ChannelFragment();
			Bundle bundle = new Bundle();
			bundle.putString("channelId", listEntity.getZtid());
			bundle.putString("title",listEntity.getZname());
			bundle.putString("tragetName", targetName);
			fragment.setArguments(bundle);
		}else if("1".equals(infoType)||"2".equals(infoType)||"3".equals(infoType)){
			fragment = new ArticleWebViewFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("listEntity", listEntity);
			bundle.putString("from", from);
			bundle.putString("tragetName", targetName);
			fragment.setArguments(bundle);
		}
		return fragment;
	} 
}
