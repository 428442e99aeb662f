/*
 * Tests the stock search fragment and the three quote screens, mainland, Hong Kong and US, against
 * the stub server. The search fragment runs inside a bare index frame, with the global menu mode
 * forced to zero for each test and restored after it. A search returns the started intent, which
 * the test opens as an activity. Quote screens fill their text views and chart image
 * asynchronously, so checks poll. The search history is stored and read back through
 * StockDataLoader, and the test delivers activity results to the fragment to make it reload its
 * list.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.servicelife.stock.model.StockDataLoader;
import com.eldero.android.product.components.servicelife.stock.model.StockEntity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StockTest {

	/**
	 * Keeps the static menu mode seen before the test so tearDown can put it back for later tests.
	 */
	private int menus;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// No menu fragments: the frame hosts only the fragment under test.
		menus = AppConfig.menuMode;
		AppConfig.menuMode = 0;
	}

	@After
	public void tearDown() {
		AppConfig.menuMode = menus;
	}

	private StockSearchFragment openSearch() {
		// With menu mode zero the default frame attaches only the content fragment.
		IndexFrameActivity frame = Robolectric.buildActivity(IndexFrameActivity.class).setup().get();
		StockSearchFragment fragment = new StockSearchFragment();
		frame.switchContent(fragment);
		// Runs the switch now so the fragment's views exist before the test touches them.
		frame.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	private Intent search(StockSearchFragment fragment, int market, String code) {
		fragment.marketSpinner.setSelection(market);
		fragment.codeEdit.setText(code);
		fragment.rootView.findViewById(R.id.stock_search).performClick();
		// Returns null when the click starts nothing, which the empty-code test relies on.
		return shadowOf(fragment.getActivity()).getNextStartedActivity();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits until the chart view shows an image of the given width (each chart kind has its own). */
	private static void chartShown(Activity activity, int width) {
		// Each poll re-reads the drawable, so it passes only once the wanted chart's bitmap has
		// replaced the one shown before; for example 240 wide for the first chart and 260 for the
		// day chart.
		Wait.until(() -> {
			Drawable d = ((android.widget.ImageView) activity.findViewById(R.id.stock_img)).getDrawable();
			return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == width;
		}, 10000);
	}

	@Test
	public void searchOpensQuoteAndKeepsHistory() {
		StockSearchFragment fragment = openSearch();
		// Spaces are trimmed and market 0 adds the "sh" prefix: " 601009 " becomes "sh601009".
		Intent intent = search(fragment, 0, " 601009 ");
		assertEquals(StockHsContent.class.getName(), intent.getComponent().getClassName());
		assertEquals("sh601009", intent.getStringExtra("code"));
		StockHsContent quote = open(StockHsContent.class, intent);
		Wait.until(() -> "南京银行".equals(text(quote, R.id.top_title_txt)), 10000);

		// Back on the search screen the viewed stock is in the history; its row opens it again.
		Intent hk = search(fragment, 2, "00700");
		assertEquals(StockHkContent.class.getName(), hk.getComponent().getClassName());
		StockHkContent hkQuote = open(StockHkContent.class, hk);
		Wait.until(() -> "腾讯控股".equals(text(hkQuote, R.id.top_title_txt)), 10000);
		hkQuote.findViewById(R.id.top_back_btn).performClick();
		assertTrue(hkQuote.isFinishing());
		// Hands the quote screen's result code to the search activity as a real back navigation
		// would, which makes the fragment reload its history.
		shadowOf(fragment.getActivity()).receiveResult(hk, shadowOf(hkQuote).getResultCode(), null);
		ListView list = fragment.searchListView;
		assertEquals(3, list.getAdapter().getCount());// two rows and the footer
		ArrayList<String> codes = new ArrayList<String>();
		for (StockEntity stock : fragment.stockList) {
			codes.add(stock.getStockcode() + " " + stock.getStockname() + " " + stock.getStocktype());
		}
		// Each entry is code, name and type: type 0 for the mainland search and 1 for the Hong
		// Kong one; the message prints every entry if the check fails.
		assertTrue(codes.toString(), codes.contains("sh601009 南京银行 0") && codes.contains("00700 腾讯控股 1"));
		int row = codes.indexOf("00700 腾讯控股 1");
		// The index in stockList is also the adapter position, because the footer row comes after
		// the stock rows.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Intent again = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(StockHkContent.class.getName(), again.getComponent().getClassName());
		assertEquals("00700", again.getStringExtra("code"));

		// The footer clears the history.
		fragment.footerView.performClick();
		assertEquals(0, fragment.stockList.size());
		// Replays a result with request code 11 and result code 10 so the fragment rereads
		// history; the empty stored list below shows the clear reached storage, not only memory.
		fragment.onActivityResult(11, 10, null);
		assertEquals(0, new StockDataLoader(fragment.getActivity(), null).getStocks().size());
		// A stock viewed after that is listed with the clear entry again.
		StockHsContent later = open(StockHsContent.class, search(fragment, 0, "601009"));
		Wait.until(() -> "南京银行".equals(text(later, R.id.top_title_txt)), 10000);
		fragment.onActivityResult(11, 10, null);
		// One stock row plus the footer: the clear entry comes back once history is not empty.
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void emptyCodeIsRefused() {
		StockSearchFragment fragment = openSearch();
		// Market 3 with a blank code: nothing is started and the toast is already there on return.
		assertNull(search(fragment, 3, "   "));
		assertEquals("股票代码不能为空！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shanghaiQuoteShowsFiguresBookAndCharts() {
		StockHsContent quote = open(StockHsContent.class, new Intent().putExtra("code", "sz000001"));
		Wait.until(() -> "平安银行".equals(text(quote, R.id.top_title_txt)), 10000);
		assertEquals("11.02", text(quote, R.id.textno1));
		assertEquals("0.17", text(quote, R.id.textno2));
		assertEquals("1.57", text(quote, R.id.textno3));
		// Joining the six figures into one string lets a single failure message show every
		// mismatch.
		assertEquals("10.85 11.06 99318.4 10.88 10.83 905527", text(quote, R.id.text2) + " " + text(quote, R.id.text4) + " "
				+ text(quote, R.id.text6) + " " + text(quote, R.id.text20) + " " + text(quote, R.id.text40) + " "
				+ text(quote, R.id.text60));
		assertEquals(View.GONE, quote.loadingBar.getVisibility());
		chartShown(quote, 240);

		// 盘口 shows the order book: buy 1 and sell 1 with their volumes.
		quote.orderBookRadio.performClick();
		assertEquals(View.VISIBLE, quote.stockDataLayout.getVisibility());
		assertEquals(View.GONE, quote.stockImage.getVisibility());
		assertEquals("11.01 1200 11.02 980", text(quote, R.id.text02) + " " + text(quote, R.id.text03) + " "
				+ text(quote, R.id.text45) + " " + text(quote, R.id.text46));
		quote.dayKRadio.performClick();
		assertEquals(View.GONE, quote.stockDataLayout.getVisibility());
		chartShown(quote, 260);
		quote.weekKRadio.performClick();
		chartShown(quote, 270);
		quote.monthKRadio.performClick();
		chartShown(quote, 280);
		quote.intradayRadio.performClick();
		chartShown(quote, 240);
	}

	@Test
	public void unknownCodeAndFailedRequest() {
		StockHsContent quote = open(StockHsContent.class, new Intent().putExtra("code", "sh999999"));
		Wait.until(() -> "没有股票信息！".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(View.GONE, quote.loadingBar.getVisibility());
		assertEquals(View.GONE, quote.tabGroup.getVisibility());

		// A request that fails tells the user and takes the loading bar away.
		quote.loadingBar.setVisibility(View.VISIBLE);
		Bundle failure = new Bundle();
		failure.putString(NetConstants.RESULT_KEY, NetConstants.BAD_NET);
		// A new loader with a new handler for this screen gets onFail called directly with the
		// bad-network result, so no request is made; idling the looper lets the UI work run before
		// the checks.
		new StockDataLoader(quote, new StockHsHandler(quote)).onFail(failure, StockDataLoader.TYPE_HS);
		shadowOf(quote.getMainLooper()).idle();
		assertEquals(quote.getString(R.string.bad_net), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, quote.loadingBar.getVisibility());
	}

	@Test
	public void hongKongQuote() {
		StockHkContent quote = open(StockHkContent.class, new Intent().putExtra("code", "5"));
		Wait.until(() -> "汇丰控股".equals(text(quote, R.id.top_title_txt)), 10000);
		assertEquals("62.80 -0.35 -0.55", text(quote, R.id.textno1) + " " + text(quote, R.id.textno2) + " "
				+ text(quote, R.id.textno3));
		assertEquals("成交量（股） 21005322", text(quote, R.id.text50) + " " + text(quote, R.id.text60));
		// The Hong Kong screen hides the first chart tab, and its third tab brings the 270-wide
		// chart.
		assertEquals(View.GONE, quote.findViewById(R.id.radio_button1).getVisibility());
		chartShown(quote, 240);
		((RadioButton) quote.findViewById(R.id.radio_button3)).performClick();
		chartShown(quote, 270);
	}

	@Test
	public void usQuoteTabsShowTheirOwnCharts() {
		StockUsaContent quote = open(StockUsaContent.class, new Intent().putExtra("code", "AAPL"));
		Wait.until(() -> "苹果".equals(text(quote, R.id.top_title_txt)), 10000);
		assertEquals("197.12 1.72 0.88", text(quote, R.id.textno1) + " " + text(quote, R.id.textno2) + " "
				+ text(quote, R.id.textno3));
		assertEquals("195.40 197.90 1.21 195.80 195.10 51243877", text(quote, R.id.text2) + " " + text(quote, R.id.text4)
				+ " " + text(quote, R.id.text6) + " " + text(quote, R.id.text20) + " " + text(quote, R.id.text40) + " "
				+ text(quote, R.id.text60));
		chartShown(quote, 240);
		// Tabs and widths pair by index; the last click goes back to tab 0 and its 240 chart, so
		// switching back loads it again.
		int[] tabs = { R.id.radio_button1, R.id.radio_button2, R.id.radio_button3, R.id.radio_button4, R.id.radio_button0 };
		int[] widths = { 250, 260, 270, 280, 240 };
		for (int i = 0; i < tabs.length; i++) {
			((RadioButton) quote.findViewById(tabs[i])).performClick();
			chartShown(quote, widths[i]);
		}
	}
}
