/*
 * Tests the article screen hosted in WrapFragmentActivity against the stub server: rendered
 * content and its disk cache, the no-data case, the bottom bar's buttons and the page's script
 * bridge, and the link page's navigation. openArticle passes the entry in a bundle with type 5,
 * the link test uses type 9, and web() returns the Robolectric shadow of the content WebView so
 * tests can read what was loaded. An entry is keyed by resource id and info id, and those two ids
 * also place its cache file.
 */
package com.eldero.android.product.components.base.article;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.util.FormValidator;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.favorite.db.FavoriteDao;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.picture.PictureLauncher;
import com.eldero.android.product.components.interaction.comment.activity.CommentListActivity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	/** An entry as a news list holds it. */
	static InfoListEntity entry(String resourceId, String infoId) {
		InfoListEntity entity = new InfoListEntity();
		entity.setResourceId(resourceId);
		entity.setInfoId(infoId);
		// The title is derived from the id; for example, info id 101004 gives "标题101004".
		entity.setInfotitle("标题" + infoId);
		entity.setInfoType("1");
		return entity;
	}

	/** The article screen as InfoListNavigator.buildIntent opens it from a list row. */
	static WrapFragmentActivity openArticle(InfoListEntity entity) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("listEntity", entity);
		bundle.putString("from", "");
		bundle.putString("tragetName", "");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)
				.putExtra("bundle", bundle).putExtra("type", 5);
		return Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
	}

	static ShadowWebView web(WrapFragmentActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.content_webview));
	}

	@Test
	public void articleShowsTheServersContentAndKeepsIt() {
		WrapFragmentActivity activity = openArticle(entry("101", "101004"));
		// The page is rendered through loadDataWithBaseURL once the stub answers, so its data
		// holds the final HTML.
		Wait.until(() -> web(activity).getLastLoadDataWithBaseURL() != null, 10000);
		String html = web(activity).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("冬季供暖保障措施（4）"));
		assertTrue(html.contains("101004_1.png"));
		// The cache file sits in a folder per resource id, named by the encoded info id. For
		// example, resource 101 and info 101004 give dataCacheDir + "101/" + encode("101004").
		String cached = FileUtils.readFile(AppConfig.dataCacheDir + "101/" + FormValidator.encode("101004"));
		assertTrue(cached.contains("\"titleid\":\"101004\""));
	}

	@Test
	public void unknownArticleShowsNoData() {
		WrapFragmentActivity activity = openArticle(entry("101", "nope"));
		// The no-data view becomes visible and a toast is shown for the unknown id.
		Wait.until(() -> activity.findViewById(R.id.content_nodata).getVisibility() == View.VISIBLE, 10000);
		assertEquals("信息不存在", ShadowToast.getTextOfLatestToast());
	}

	private static void postComment(String titleId, String resourceId) throws Exception {
		// Posts straight to the stub's comment endpoint, outside the app, so the article opens
		// with one comment already counted.
		HttpURLConnection conn = (HttpURLConnection) new URL("http://api.portal.example/Interface/commentadd.jsp").openConnection();
		conn.setDoOutput(true);
		OutputStream out = conn.getOutputStream();
		// The form body is UTF-8 with comment type 1, the same ctype the comment screen is later
		// opened with.
		out.write(("titleid=" + titleId + "&resourceid=" + resourceId + "&ctype=1&context=good").getBytes("UTF-8"));
		out.close();
		assertEquals(200, conn.getResponseCode());
	}

	@Test
	public void articleButtonsReachTheirScreens() throws Exception {
		postComment("101005", "101");
		WrapFragmentActivity activity = openArticle(entry("101", "101005"));
		Wait.until(() -> web(activity).getLastLoadDataWithBaseURL() != null, 10000);
		TextView count = (TextView) activity.findViewById(R.id.comment_num_txt);
		// The comment count arrives separately from the page, so it is awaited on its own.
		Wait.until(() -> "1".equals(count.getText().toString()), 10000);

		// font size: the dialog's choice re-renders the page
		activity.findViewById(R.id.font_set).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Choosing item 0 and confirming makes the page apply the big text size.
		shadowOf(dialog).clickOnItem(0);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// The size change reaches the page as a javascript: URL calling doZoom rather than as a
		// reload.
		assertEquals("javascript:doZoom('" + AppConfig.textSizeBig + "')", web(activity).getLastLoadedUrl());

		// favourite on and off
		FavoriteDao favorites = new FavoriteDao(activity, null);
		activity.findViewById(R.id.content_collect).performClick();
		assertTrue(favorites.isFavorite("101005"));
		activity.findViewById(R.id.content_collect).performClick();
		assertFalse(favorites.isFavorite("101005"));

		activity.findViewById(R.id.content_comment).performClick();
		Intent comments = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("101005", comments.getStringExtra("titleid"));
		assertEquals("1", comments.getStringExtra("ctype"));

		activity.findViewById(R.id.content_share).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享："));
		// the shared text and link carry the article's address
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("101005.html http://api.portal.example/Interface/article/101005.html"));

		activity.findViewById(R.id.content_oritext).performClick();
		Intent original = shadowOf(activity).getNextStartedActivity();
		// Type 9 opens the link-page view exercised by the last test, with the article's address
		// passed as hudongurl.
		assertEquals(9, original.getIntExtra("type", 0));
		assertEquals("http://api.portal.example/Interface/article/101005.html",
				original.getBundleExtra("bundle").getString("hudongurl"));

		// the page's script hands a tapped image to the photo browser
		PictureLauncher bridge = (PictureLauncher) web(activity).getJavascriptInterface("methods");
		// The list separates images with ';'. The local asset is dropped, leaving 2 remote images,
		// and the tapped one, the second remote image, becomes position 1.
		bridge.getUrl("http://a/1.png;file:///android_asset/images/line.png;http://a/2.png;", "http://a/2.png", "说明;标题");
		Bundle photos = shadowOf(activity).getNextStartedActivity().getBundleExtra("bundle");
		assertEquals(2, photos.getStringArrayList("pic_imgs").size());
		assertEquals(1, photos.getInt("curPos"));
	}

	@Test
	public void linkPageGoesBackForwardAndReloads() {
		Bundle bundle = new Bundle();
		bundle.putString("hudongurl", "http://api.portal.example/Interface/article/open.html");
		bundle.putString("title", "政务公开");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)
				.putExtra("bundle", bundle).putExtra("type", 9);
		WrapFragmentActivity activity = Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.content_webview);
		// Type 9 loads hudongurl directly into the WebView and puts the bundle's title in the
		// title bar.
		assertEquals("http://api.portal.example/Interface/article/open.html", shadowOf(webView).getLastLoadedUrl());
		assertEquals("政务公开", ((TextView) activity.findViewById(R.id.title_txt)).getText().toString());

		// a followed link, then back to the first page
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://api.portal.example/Interface/article/2.html");
		activity.findViewById(R.id.webview_goback_btn).performClick();
		// Back from the followed link loads the first page again.
		assertEquals("http://api.portal.example/Interface/article/open.html", shadowOf(webView).getLastLoadedUrl());

		// The shadow's history is filled by hand with two pages and goBack moves to the first, so
		// forward has an entry to go to.
		shadowOf(webView).pushEntryToHistory("http://api.portal.example/Interface/article/open.html");
		shadowOf(webView).pushEntryToHistory("http://api.portal.example/Interface/article/2.html");
		webView.goBack();
		activity.findViewById(R.id.webview_forword_btn).performClick();
		// Forward and refresh are checked through the shadow's invocation counts, and each must be
		// exactly one.
		assertEquals(1, shadowOf(webView).getGoForwardInvocations());
		activity.findViewById(R.id.webview_refresh_btn).performClick();
		assertEquals(1, shadowOf(webView).getReloadInvocations());
	}
}
