/*
 * Tests the microblog column as WrapFragmentActivity shows it when given a column with the
 * microblog types. Posts load a page at a time from the stub server, and the footer asks for the
 * next page. A post's picture opens the photo browser, and the post opens a detail page whose HTML
 * is reloaded when the font size changes. Two tests open the same column with each weibotype, and
 * a third opens an id the server does not know.
 */
package com.eldero.android.product.components.interaction.blog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.interaction.blog.activity.BlogDetailActivity;
import com.eldero.android.product.components.interaction.blog.model.BlogEntity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlogTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	/** A microblog column (resourcetype 3, hudongtype 7) as a grid or a subscription opens it. */
	static WrapFragmentActivity openBlog(String id, String weiboType) {
		// WrapFragmentActivity chooses its content from the column under "classifyEntity".
		// weibotype sets how the next page is requested.
		ColumnEntity column = new ColumnEntity();
		column.setResourceId(id);
		column.setResourceName("政务微博");
		column.setResourceType("3");
		column.setHudongType("7");
		column.setWeibotype(weiboType);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)
				.putExtra("from", "classify").putExtra("classifyEntity", column);
		return Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
	}

	/**
	 * The list's adapter wraps the posts with header and footer views, and the wrapped adapter
	 * indexes posts from 0.
	 */
	static ListAdapter rows(SingleLayoutListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static BlogEntity post(SingleLayoutListView list, int i) {
		return (BlogEntity) rows(list).getItem(i);
	}

	@Test
	public void postsPageAndOpenTheirPicturesAndDetail() {
		WrapFragmentActivity activity = openBlog("105", "1");
		SingleLayoutListView list = (SingleLayoutListView) activity.findViewById(R.id.micro_listview);
		// The first load fills exactly one page of AppConfig.itemsPerPage posts.
		Wait.until(() -> rows(list).getCount() == AppConfig.itemsPerPage, 10000);
		assertEquals("w01", post(list, 0).getWeiboid());
		// The list handles its own footer's click through onClick, and the view argument is not
		// used.
		list.onClick(null);// the footer: the next page
		Wait.until(() -> rows(list).getCount() == 2 * AppConfig.itemsPerPage, 10000);
		assertEquals("w20", post(list, 19).getWeiboid());

		// a post's picture opens the photo browser
		View row = rows(list).getView(0, null, new FrameLayout(activity));
		row.findViewById(R.id.weibo_pic).performClick();
		Intent pictures = shadowOf(activity).getNextStartedActivity();
		// The browser receives type 13 and the picture URLs in a bundle under "pic_imgs", with
		// this post's picture first.
		assertEquals(13, pictures.getIntExtra("type", 0));
		assertEquals("http://api.portal.example/Interface/img/w1.png",
				pictures.getBundleExtra("bundle").getStringArrayList("pic_imgs").get(0));

		// the post itself opens its detail page, with font size and share
		list.performItemClick(null, 1, 0);
		Intent detailIntent = shadowOf(activity).getNextStartedActivity();
		BlogDetailActivity detail = Robolectric.buildActivity(BlogDetailActivity.class, detailIntent).setup().get();
		WebView web = (WebView) detail.findViewById(R.id.content_webview);
		// The detail page renders its own HTML through loadDataWithBaseURL, and that HTML contains
		// the post's text.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("政务微博第1条"));
		detail.findViewById(R.id.font_set).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Picking item 0 and confirming sets the big text size. The reload is posted to the main
		// looper, so the looper is run before the HTML is checked again.
		shadowOf(dialog).clickOnItem(0);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("size: " + AppConfig.textSizeBig));
		detail.findViewById(R.id.content_share).performClick();
		assertEquals("分享：政务微博第1条：社区服务中心开放时间调整 ", ShadowToast.getTextOfLatestToast());// no link in the post
	}

	@Test
	public void postsByTimeContinueAfterTheLastOne() {
		WrapFragmentActivity activity = openBlog("105", "2");
		SingleLayoutListView list = (SingleLayoutListView) activity.findViewById(R.id.micro_listview);
		Wait.until(() -> rows(list).getCount() == AppConfig.itemsPerPage, 10000);
		list.onClick(null);
		Wait.until(() -> rows(list).getCount() == 2 * AppConfig.itemsPerPage, 10000);
		// With weibotype "2", the second page still continues in order, and index 10 is w11.
		assertEquals("w11", post(list, 10).getWeiboid());
	}

	@Test
	public void unknownBlogShowsNoData() {
		// The server has nothing for id 999, so the no-data view appears instead of a list.
		WrapFragmentActivity activity = openBlog("999", "1");
		Wait.until(() -> activity.findViewById(R.id.microblog_nodata).getVisibility() == View.VISIBLE, 10000);
	}
}
