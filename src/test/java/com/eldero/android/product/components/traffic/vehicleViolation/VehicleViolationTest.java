/*
 * Robolectric tests for the vehicle violation flow. CarInfomation takes a vehicle type and a city
 * picked in CitySelectActivity. CarBreakSearch takes the plate and whichever engine or frame
 * number that city asks for. CarBreakResult lists the violations from the answer and saves the
 * plate, and CarBreakFragment on the home screen shows the saved plate. Each test builds the next
 * activity by hand from the intent the previous screen started, and reads saved results straight
 * from the carbreak preferences. The last test feeds ViolationListParser a body that isn't JSON
 * and checks that its handler hears requestFailed.
 */
package com.eldero.android.product.components.traffic.vehicleViolation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eldero.android.product.application.control.activity.HomeSlideActivity;
import com.eldero.android.product.components.base.indexFrame.fragment.MainFragment;
import com.eldero.android.product.components.traffic.vehicleViolation.activity.CarBreakContent;
import com.eldero.android.product.components.traffic.vehicleViolation.activity.CarBreakResult;
import com.eldero.android.product.components.traffic.vehicleViolation.activity.CarBreakSearch;
import com.eldero.android.product.components.traffic.vehicleViolation.activity.CarInfomation;
import com.eldero.android.product.components.traffic.vehicleViolation.activity.CitySelectActivity;
import com.eldero.android.product.components.traffic.vehicleViolation.fragment.CarBreakFragment;
import com.eldero.android.product.components.traffic.vehicleViolation.model.ViolationListParser;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VehicleViolationTest {

	@Before
	public void startServer() throws Exception {
		// Runs before every test, so the city lists, type lists and violation queries the screens
		// load find the server up.
		StubServer.start();
	}

	/** The extras CarInfomation hands CarBreakSearch for a city picked from wz/citys. */
	private static Intent searchIntent(String engine, String engineno, String classa, String classano,
			String cityCode, String abbr) {
		// engine and classa say whether the engine and frame numbers are asked for, '1' for yes.
		// engineno and classano give how many trailing characters are wanted, with '0' meaning the
		// whole number. For example, Nanjing's '1','6','0','0' asks for the engine number's last
		// six characters and no frame number.
		return new Intent(RuntimeEnvironment.getApplication(), CarBreakSearch.class).putExtra("engine", engine)
				.putExtra("engineno", engineno).putExtra("classa", classa).putExtra("classano", classano)
				.putExtra("city_code", cityCode).putExtra("abbr", abbr);
	}

	/** Types into the plate-entry screen, taps search and returns the intent it started, if any. */
	private static Intent search(CarBreakSearch screen, String plate, String frame, String engine) {
		((EditText) screen.findViewById(R.id.edit_chepai)).setText(plate);
		((EditText) screen.findViewById(R.id.edit_chejiahao)).setText(frame);
		((EditText) screen.findViewById(R.id.edit_fadongji)).setText(engine);
		// When the input is refused, the click only shows a toast and starts nothing, so the
		// helper returns null.
		screen.findViewById(R.id.btn_search).performClick();
		// getNextStartedActivity removes the intent it returns, so each call sees only what this
		// click started.
		return shadowOf(screen).getNextStartedActivity();
	}

	private static ListView waitForRows(CarBreakResult result, int rows) {
		ListView list = (ListView) result.findViewById(R.id.car_result_list);
		// Waits until the adapter is set and holds exactly the expected row count, because the
		// list fills only once the query answer arrives.
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows, 10000);
		return list;
	}

	private static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("carbreak", Context.MODE_PRIVATE);
	}

	/** The home screen with the violation channel tapped in its left menu. */
	private static CarBreakFragment openHome(HomeSlideActivity host) {
		// The channel grid in the left menu; the loop below finds the violation channel by its
		// title rather than by its position.
		GridView channels = (GridView) host.findViewById(R.id.gridview);
		// The channels have loaded once the first one's screen replaces the default.
		Wait.until(() -> !(host.getSupportFragmentManager().findFragmentById(R.id.main_fram) instanceof MainFragment),
				10000);
		for (int i = 0; i < channels.getAdapter().getCount(); i++) {
			View channel = channels.getAdapter().getView(i, null, channels);
			if ("违章查询".equals(((TextView) channel.findViewById(R.id.channel_title)).getText().toString())) {
				// The wait after the loop lets the switch to CarBreakFragment land before the
				// fragment is read.
				channels.performItemClick(channel, i, i);
			}
		}
		Wait.until(() -> host.getSupportFragmentManager().findFragmentById(R.id.main_fram) instanceof CarBreakFragment,
				10000);
		return (CarBreakFragment) host.getSupportFragmentManager().findFragmentById(R.id.main_fram);
	}

	@Test
	public void homeShowsSavedPlateAndReopensItsResults() {
		HomeSlideActivity host = Robolectric.buildActivity(HomeSlideActivity.class).setup().get();
		CarBreakFragment home = openHome(host);
		View row = home.getView().findViewById(R.id.linearLayout);
		// With no plate saved yet, the saved-plate row is hidden, and the add row opens
		// CarInfomation.
		assertEquals(View.GONE, row.getVisibility());
		home.getView().findViewById(R.id.linearLayout_add).performClick();
		assertEquals(CarInfomation.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());

		// Nanjing asks for the last six characters of the engine number and no frame number.
		CarBreakSearch search = Robolectric.buildActivity(CarBreakSearch.class,
				searchIntent("1", "6", "0", "0", "JS_NJ", "苏")).setup().get();
		// Running a full search that returns three rows is what saves the plate the next home
		// screen shows.
		waitForRows(Robolectric.buildActivity(CarBreakResult.class, search(search, "A12345", "", "140826"))
				.setup().get(), 3);

		// A fresh home screen reads the saved plate, prefixed with its abbr '苏', and the count of
		// 3.
		host = Robolectric.buildActivity(HomeSlideActivity.class).setup().get();
		home = openHome(host);
		assertEquals("苏A12345", ((TextView) home.getView().findViewById(R.id.chepaihao)).getText().toString());
		assertEquals("违章次数: 3 次", ((TextView) home.getView().findViewById(R.id.weizhang_number)).getText().toString());
		home.getView().findViewById(R.id.linearLayout).performClick();
		Intent again = shadowOf(host).getNextStartedActivity();
		// Tapping the saved row starts the results again, carrying the saved engine number.
		assertEquals("140826", again.getStringExtra("fadongji"));
		waitForRows(Robolectric.buildActivity(CarBreakResult.class, again).setup().get(), 3);

		// Top back on the violation screen opens the left menu.
		home.getView().findViewById(R.id.top_back_btn).performClick();
		assertTrue(host.findViewById(R.id.menu_fram).isShown());
	}

	@Test
	public void carDetailsTakeTypeAndPickedCity() {
		CarInfomation info = Robolectric.buildActivity(CarInfomation.class).setup().get();
		Spinner types = (Spinner) info.findViewById(R.id.cartype_spinner);
		// Waits for all 11 vehicle types. Next is then refused until a type is chosen, and again
		// until a city is chosen.
		Wait.until(() -> types.getAdapter().getCount() == 11, 10000);
		info.findViewById(R.id.next).performClick();
		assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());
		types.setSelection(2, false);
		info.findViewById(R.id.next).performClick();
		assertEquals("请选择城市区域", ShadowToast.getTextOfLatestToast());

		info.findViewById(R.id.relativeLayout_02).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		// The city row starts the picker for a result, with request code 1.
		assertEquals(1, pick.requestCode);
		CitySelectActivity picker = Robolectric.buildActivity(CitySelectActivity.class, pick.intent).setup().get();
		ListView cities = (ListView) picker.findViewById(R.id.menu_lvmenu);
		// Six cities in three provinces, loaded before the list is read.
		Wait.until(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 6, 10000);
		// One row per city, the province heading its group; the side index lists each province.
		View first = cities.getAdapter().getView(0, null, cities);
		assertEquals("江苏", ((TextView) first.findViewById(R.id.catalog)).getText().toString());
		assertEquals("南京", ((TextView) first.findViewById(R.id.title)).getText().toString());
		View fourth = cities.getAdapter().getView(3, null, cities);
		assertEquals("北京", ((TextView) fourth.findViewById(R.id.catalog)).getText().toString());
		// The province heading shows only on a group's first row, so Suzhou, second under Jiangsu,
		// hides it.
		assertEquals(View.GONE, cities.getAdapter().getView(1, null, cities).findViewById(R.id.catalog).getVisibility());
		ListView side = (ListView) picker.findViewById(R.id.side_menu_lv);
		assertEquals(3, side.getAdapter().getCount());
		View zhejiang = side.getAdapter().getView(2, null, side);
		assertEquals("浙江", ((TextView) zhejiang.findViewById(R.id.menu_tag_tv)).getText().toString());
		side.performItemClick(zhejiang, 2, 2);
		// Picking Zhejiang, third in the side index, selects row 4, its first city: Jiangsu holds
		// rows 0 to 2 and Beijing holds row 3.
		assertEquals(4, cities.getSelectedItemPosition());

		cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);
		assertTrue(picker.isFinishing());
		Intent city = shadowOf(picker).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The picked city comes back in the 'province' extra, along with its code and its flags;
		// classa '1' means a frame number will be asked for.
		assertEquals("苏州", city.getStringExtra("province"));
		assertEquals("JS_SZ", city.getStringExtra("city_code"));
		assertEquals("1", city.getStringExtra("classa"));

		// Hands the picker's result back to CarInfomation as it would arrive from the picker.
		shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, city);
		assertEquals("苏州", ((TextView) info.findViewById(R.id.select_city)).getText().toString());
		info.findViewById(R.id.next).performClick();
		Intent next = shadowOf(info).getNextStartedActivity();
		assertEquals(CarBreakSearch.class.getName(), next.getComponent().getClassName());
		// The picked city's flags pass on to CarBreakSearch: for Suzhou, no engine number and the
		// frame number's last six characters.
		assertEquals("0", next.getStringExtra("engine"));
		assertEquals("6", next.getStringExtra("classano"));
		assertEquals("苏", next.getStringExtra("abbr"));
	}

	@Test
	public void plateEntryAsksOnlyWhatTheCityNeeds() {
		CarBreakSearch nanjing = Robolectric.buildActivity(CarBreakSearch.class,
				searchIntent("1", "6", "0", "0", "JS_NJ", "苏")).setup().get();
		// Nanjing hides the frame-number row and asks for the engine number's last six characters.
		assertEquals(View.GONE, nanjing.findViewById(R.id.relativeLayout_02).getVisibility());
		assertEquals("请输入发动机号后6位", ((EditText) nanjing.findViewById(R.id.edit_fadongji)).getHint().toString());
		// Each refused search returns null and toasts the first problem it finds: an empty plate,
		// then a plate of fewer than six characters, then an engine number of fewer than six.
		assertNull(search(nanjing, "", "", "140826"));
		assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
		assertNull(search(nanjing, "A1234", "", "140826"));
		assertEquals("请输入完整六位车牌号", ShadowToast.getTextOfLatestToast());
		assertNull(search(nanjing, "A12345", "", "0826"));
		assertEquals("请输入发动机号后6位", ShadowToast.getTextOfLatestToast());
		Intent result = search(nanjing, "A12345", "", "140826");
		// The title joins the abbr and the plate.
		assertEquals("苏A12345", result.getStringExtra("title"));
		assertEquals("140826", result.getStringExtra("fadongji"));

		CarBreakSearch beijing = Robolectric.buildActivity(CarBreakSearch.class,
				searchIntent("1", "0", "1", "0", "BJ", "京")).setup().get();
		assertEquals("请输入完整发动机号", ((EditText) beijing.findViewById(R.id.edit_fadongji)).getHint().toString());
		assertEquals("请输入完整车架号", ((EditText) beijing.findViewById(R.id.edit_chejiahao)).getHint().toString());
		// Beijing asks for the frame number too, so an empty one is refused even though the plate
		// and engine number are filled in.
		assertNull(search(beijing, "N5F321", "", "BJ556677"));
		assertEquals("请输入车架号", ShadowToast.getTextOfLatestToast());

		// A city that asks for neither number searches by the plate alone.
		CarBreakSearch plateOnly = Robolectric.buildActivity(CarBreakSearch.class,
				searchIntent("0", "0", "0", "0", "JS_NJ", "苏")).setup().get();
		assertEquals("苏A12345", search(plateOnly, "A12345", "", "").getStringExtra("title"));
	}

	@Test
	public void resultsListViolationsAndOpenDetails() {
		// Suzhou asks for the last six characters of the frame number and no engine number.
		CarBreakSearch search = Robolectric.buildActivity(CarBreakSearch.class,
				searchIntent("0", "0", "1", "6", "JS_SZ", "苏")).setup().get();
		// Suzhou hides the engine-number row.
		assertEquals(View.GONE, search.findViewById(R.id.relativeLayout_03).getVisibility());
		CarBreakResult result = Robolectric.buildActivity(CarBreakResult.class, search(search, "E6789A", "654321", ""))
				.setup().get();
		ListView list = waitForRows(result, 1);
		View row = list.getAdapter().getView(0, null, list);
		// Each row shows a label followed by the answer's value: time, place, fine and points.
		assertEquals("时间： 2014-05-11 09:12:00", ((TextView) row.findViewById(R.id.infolist_item_time)).getText().toString());
		assertEquals("地点： 干将西路", ((TextView) row.findViewById(R.id.infolist_item_address)).getText().toString());
		assertEquals("罚款： 200", ((TextView) row.findViewById(R.id.infolist_item_fakuan)).getText().toString());
		assertEquals("扣分： 3", ((TextView) row.findViewById(R.id.infolist_item_koufen)).getText().toString());
		// Saved once the rows load: the plate without its abbr, the frame number under the key
		// chejiaohao, and the row count.
		assertEquals("E6789A", saved().getString("chepaihao", null));
		assertEquals("654321", saved().getString("chejiaohao", null));
		assertEquals(1, saved().getInt("number", -1));

		// Tapping a row starts CarBreakContent, which shows the fine with 元 and the points with 分.
		list.performItemClick(row, 0, 0);
		CarBreakContent content = Robolectric.buildActivity(CarBreakContent.class,
				shadowOf(result).getNextStartedActivity()).setup().get();
		assertEquals("1352", ((TextView) content.findViewById(R.id.text_011)).getText().toString());
		assertEquals("200元", ((TextView) content.findViewById(R.id.text_044)).getText().toString());
		assertEquals("3分", ((TextView) content.findViewById(R.id.text_055)).getText().toString());
		assertEquals("已处理", ((TextView) content.findViewById(R.id.text_066)).getText().toString());
	}

	@Test
	public void cleanRecordIsSavedWithNoRows() {
		CarBreakSearch search = Robolectric.buildActivity(CarBreakSearch.class,
				searchIntent("1", "0", "1", "0", "JS_WX", "苏")).setup().get();
		CarBreakResult result = Robolectric.buildActivity(CarBreakResult.class,
				search(search, "B88888", "LGHC01H01YM705264", "WX001122")).setup().get();
		// A clean record shows a toast and never sets an adapter, yet the plate is still saved,
		// with a count of 0.
		Wait.until(() -> "本车暂无违章信息".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertNull(((ListView) result.findViewById(R.id.car_result_list)).getAdapter());
		assertEquals("B88888", saved().getString("chepaihao", null));
		assertEquals(0, saved().getInt("number", -1));
	}

	@Test
	public void refusedQueryClosesWithoutSaving() {
		CarBreakSearch search = Robolectric.buildActivity(CarBreakSearch.class,
				searchIntent("1", "6", "0", "0", "JS_NJ", "苏")).setup().get();
		// The results screen finishes itself on this refused query and toasts bad_net.
		CarBreakResult result = Robolectric.buildActivity(CarBreakResult.class, search(search, "A12345", "", "999999"))
				.setup().get();
		Wait.until(result::isFinishing, 10000);
		assertEquals(result.getString(R.string.bad_net), ShadowToast.getTextOfLatestToast());
		// Nothing is saved when the query fails.
		assertFalse(saved().contains("chepaihao"));

		// An answer that isn't JSON is a failed request too, so the waiting screen hears of it.
		final ArrayList<Integer> heard = new ArrayList<Integer>();
		// The handler runs on the main looper and records each message's what.
		new ViolationListParser(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				heard.add(msg.what);
			}
		}).parseViolations("<html>502 Bad Gateway</html>");
		// Idling delivers the messages the parser posted.
		ShadowLooper.idleMainLooper();
		// Exactly one message is heard, and it is requestFailed.
		assertEquals(Arrays.asList(AppConfig.requestFailed), heard);
	}
}
