/*
 * Hosts one fragment in a single frame, chosen from the launching Intent either by a numeric type
 * code or by an entity from the home or classify screen. onCreate builds the handler and
 * FragmentFactory first, then adds the fragment only on a fresh start. Back presses go to the last
 * attached fragment that listens for them; otherwise the activity closes with an exit animation.
 */
package com.eldero.android.product.components;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.base.column.fragment.CategoryFragment;
import com.eldero.android.product.components.base.column.fragment.ChannelFragment;
import com.eldero.android.product.components.base.column.fragment.ColumnFragment;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.article.webview.ArticleLinkFragment;
import com.eldero.android.product.components.base.article.webview.ArticleWebViewFragment;
import com.eldero.android.product.components.base.indexFrame.fragment.MainFragment;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.base.infoList.fragment.InfoListSimpleFragment;
import com.eldero.android.product.components.base.photo.PhotoBrowserFragment;
import com.eldero.android.product.components.base.search.SearchFragment;
import com.eldero.android.product.components.base.section.fragment.SectionFragment;
import com.eldero.android.product.components.interaction.report.fragment.ReportListFragment;
import com.eldero.android.product.components.servicelife.weather.home.WeatherHomeFragment;
import com.eldero.android.product.components.traffic.route.RouteMapFragment;
import com.eldero.android.product.components.traffic.streetview.StreetViewFragment;
import com.eldero.lxzw.jmportal.activity.R;

public class WrapFragmentActivity extends FragmentActivity {
	
	private FragmentFactory fragmentFactory;
	private Handler handler;
	/**
	 * Set by onAttachFragment to the latest fragment implementing BackPressListener; stays null if
	 * none does.
	 */
	private BackPressListener backListener;
	
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// A fragment that does not implement the interface makes the cast throw
		// ClassCastException, which is swallowed, so the previous listener is kept.
		try {
			backListener = (BackPressListener) fragment;
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		// With a listener set, the activity does not finish itself; the fragment's
		// handleBackPressed decides what happens.
		if (backListener != null)
			backListener.handleBackPressed();
		else {
			this.finish();
			overridePendingTransition(0, R.anim.activity_out);
		}
	}

	/**
	 * Shows the fragment for the given type code; unknown codes fall back to the main fragment.
	 * 
	 * @param type
	 */
	private void showFragmentByType(int type, Bundle bundle) {
		Fragment fragment = null;
		// Codes match the type extras that InfoListNavigator.buildIntent sets, such as 5 for the
		// article page and 10 for the route map.
		switch (type) {
		case 1:
			fragment = new ChannelFragment();
			break;
		case 2:
			fragment = new CategoryFragment();
			break;
		case 3:
			fragment = new ColumnFragment();
			break;
		case 4:
			fragment = new InfoListSimpleFragment();
			break;
		case 5:
			fragment = new ArticleWebViewFragment();
			break;
		case 6:
			fragment = new WeatherHomeFragment();
			break;
		case 7:
			fragment = new SectionFragment();
			break;
		case 8:
			fragment =new SearchFragment();
			break;
		case 9:
			fragment = new ArticleLinkFragment();
			break;
		case 10:
			fragment = new RouteMapFragment();
			break;
		case 11:
			fragment = new StreetViewFragment();
			break;
		case 12:
			fragment = new ReportListFragment();
			break;
		case 13:
			fragment = new PhotoBrowserFragment();
			break;
		}
		if (fragment == null)
			fragment = new MainFragment();
		// The bundle from the Intent, possibly null, goes to the fragment unchanged.
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().add(R.id.main_fram, fragment).commit();
	}
	

	/**
	 * Shows the fragment built from the entity passed by the calling screen.
	 * 
	 * @param from
	 */
	private void showFragmentByFrom(String from) {
		Fragment fragment = null;
		// "home" reads the baseFrameEntity extra and "classify" reads the classifyEntity extra.
		if ("home".equals(from)) {
			IndexFrameEntity infoEntity = (IndexFrameEntity) getIntent().getSerializableExtra("baseFrameEntity");
			fragment = fragmentFactory.createFragmentForIndex(infoEntity);
		} else if ("classify".equals(from)) {
			ColumnEntity classifyEntity = (ColumnEntity) getIntent().getSerializableExtra("classifyEntity");
			fragment = fragmentFactory.createFragmentForColumn(classifyEntity);
		}
		// A null fragment, from an unknown from value or an entry still loading, adds nothing now;
		// a loading entry is added later by WrapFragmentHandler.
		if (fragment != null)
			getSupportFragmentManager().beginTransaction().add(R.id.main_fram, fragment).commit();
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingmenu_frame_center);
		// Publishes this activity through BaseActivity's static currentActivity field.
		BaseActivity.currentActivity = this;
		// The handler must exist before the factory, which passes it on for asynchronous loads.
		handler = new WrapFragmentHandler(this);
		fragmentFactory = new FragmentFactory(this, handler);
		String from = getIntent().getStringExtra("from");
		int type = getIntent().getIntExtra("type", 0);
		Bundle bundle = getIntent().getBundleExtra("bundle");
		// A non-empty from takes precedence over type; with a saved state nothing is added,
		// because the fragment manager restores the earlier fragment and adding again would stack
		// a duplicate.
		if (savedInstanceState == null && from != null && !"".equals(from)) {
			showFragmentByFrom(from);
		} else {
			// Type 0, the default when the extra is missing, shows nothing.
			if (savedInstanceState == null && type != 0) {
				showFragmentByType(type, bundle);
			}
		}
	}

}
