/*
 * Tests the weather home screen hosted by WeatherHost with resource id 5001. It covers the default
 * city's page, pull-to-refresh, and a chosen city the stub server has no weather for. City pages
 * are child fragments of the home fragment, found by name through the host, and a page counts as
 * loaded once its adapter is set. The chosen cities live in CityStore: one test reads it to check
 * the kept picture address, another writes to it before the host starts.
 */
package com.eldero.android.product.components.servicelife.weather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.components.payment.Gestures;
import com.eldero.android.product.components.servicelife.weather.model.CityStore;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WeatherHomeTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static WeatherCityFragment shownPage(WeatherHost host, String cityName) {
		// page() returns null until the named fragment has a view, so this also covers the page
		// not yet being created.
		Wait.until(() -> host.page(cityName) != null && host.page(cityName).cityAdapter != null, 10000);
		return host.page(cityName);
	}

	@Test
	public void aFirstStartShowsTheDefaultCitysWeather() {
		WeatherHost host = Robolectric.buildActivity(WeatherHost.class).setup().get();
		// The id comes from the arguments WeatherHost passes and is kept in a static field of the
		// fragment.
		assertEquals("5001", WeatherHomeFragment.resourceId);
		assertEquals("北京天气", ((TextView) host.findViewById(R.id.weather_title)).getText().toString());
		assertEquals(1, host.pager().getAdapter().getCount());

		WeatherCityFragment page = shownPage(host, "北京");
		// Four rows; row 0 holds the current conditions and row 1 the next day's forecast.
		assertEquals(4, page.cityAdapter.getCount());
		View now = page.cityAdapter.getView(0, null, page.refreshList);
		assertEquals("-4°", text(now, R.id.weather_now_temp));
		assertEquals("阴", text(now, R.id.weather_now_weather));
		assertEquals("-4° ~ 5°", text(now, R.id.weather_now_range));
		View tomorrow = page.cityAdapter.getView(1, null, page.refreshList);
		// The expected text follows the real calendar, so the check holds on any day it runs.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(day.getTime()),
				text(tomorrow, R.id.weather_forecast_date));
		assertEquals("多云", text(tomorrow, R.id.weather_forecast_weather));
		assertEquals("-3° ~ 7°", text(tomorrow, R.id.weather_forecast_temp));

		// The city keeps its latest weather picture for the city grid.
		WeatherCityChooseEntity city = (WeatherCityChooseEntity) new CityStore(host, null).getChosenCities().get(0);
		assertTrue(city.getPicurl().endsWith("/weather_yin.png"));
	}

	@Test
	public void pullingAPageFetchesItsWeatherAgain() {
		WeatherHost host = Robolectric.buildActivity(WeatherHost.class).setup().get();
		WeatherCityFragment page = shownPage(host, "北京");
		Object first = page.cityAdapter;
		Gestures.pullDown(page.refreshList);
		// A new adapter object marks the reload, and the hint back at its idle text shows the
		// refresh state was reset.
		Wait.until(() -> page.cityAdapter != first, 10000);
		assertEquals("下拉刷新", page.refreshList.refreshHint.getText().toString());
		assertEquals(4, page.cityAdapter.getCount());
	}

	@Test
	public void aCityWithoutWeatherGetsTheServersMessage() {
		CityStore store = new CityStore(RuntimeEnvironment.getApplication(), null);
		// Reading the chosen cities first puts the added city after the default one, giving the
		// host two pages.
		store.getChosenCities();
		WeatherCityChooseEntity unknown = new WeatherCityChooseEntity();
		unknown.setCityid("100000000");
		unknown.setCityName("无名");
		store.addCity(unknown);

		WeatherHost host = Robolectric.buildActivity(WeatherHost.class).setup().get();
		assertEquals(2, host.pager().getAdapter().getCount());
		// Selecting the second page is what makes it fetch, and the toast carries the reply's
		// text.
		host.pager().setCurrentItem(1);
		Wait.until(() -> "暂无该城市的天气".equals(ShadowToast.getTextOfLatestToast()), 10000);
		WeatherCityFragment page = host.page("无名");
		Gestures.pullDown(page.refreshList);
		// The hint changes at once on the pull, goes back to idle after the reply, and the adapter
		// stays null.
		assertEquals("正在刷新...", page.refreshList.refreshHint.getText().toString());
		Wait.until(() -> "下拉刷新".equals(page.refreshList.refreshHint.getText().toString()), 10000);
		assertNull(page.cityAdapter);
		// The title follows the selected page even though its weather never loaded.
		assertEquals("无名天气", ((TextView) host.findViewById(R.id.weather_title)).getText().toString());
	}
}
