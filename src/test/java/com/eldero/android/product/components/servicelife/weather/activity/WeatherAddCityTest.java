/*
 * Tests the city page of the weather screen: search by name, full spelling or initials, adding,
 * refusing a duplicate, deleting, jumping to a city's page, and keeping cities across a new start.
 * The page is opened from the host's manage button, then the test waits for the downloaded list of
 * 22 cities. Taps post their work to the main looper, so each is followed by idle() before the
 * grid, the host's pager or a toast is checked. Grid and pager both follow the chosen cities, and
 * a fresh WeatherHost reads them back.
 */
package com.eldero.android.product.components.servicelife.weather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.components.servicelife.weather.home.WeatherHost;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityEntity;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherAddCityTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	/** Opens the city page from the city management button of the weather screen's first page. */
	private WeatherAddCity openCities(WeatherHost host) {
		// The button belongs to the first city page, which appears only after the host has loaded.
		Wait.until(() -> {
			View button = host.findViewById(R.id.weather_manage);
			return button != null && button.isShown();
		}, 10000);
		host.findViewById(R.id.weather_manage).performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		WeatherAddCity cities = Robolectric.buildActivity(WeatherAddCity.class, intent).setup().get();
		// 22 is the size of the stub's city list; waiting for the full count keeps searches off a
		// partial list.
		Wait.until(() -> cities.allCities.size() == 22, 10000);
		return cities;
	}

	private static List<String> found(WeatherAddCity cities, String key) {
		// The adapter is read right after setting the text, so filtering here runs with no wait;
		// its items are WeatherCityEntity objects.
		cities.searchEdit.setText(key);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < cities.cityList.getAdapter().getCount(); i++) {
			names.add(((WeatherCityEntity) cities.cityList.getAdapter().getItem(i)).getCityName());
		}
		return names;
	}

	/** Runs what the tap posted to the main looper. */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String title(WeatherHost host) {
		return ((TextView) host.findViewById(R.id.weather_title)).getText().toString();
	}

	@Test
	public void searchesByNameSpellingOrInitials() {
		WeatherAddCity cities = openCities(Robolectric.buildActivity(WeatherHost.class).setup().get());
		assertEquals(View.VISIBLE, cities.cityGrid.getVisibility());
		// "sh" matches the initials of three cities, and typing swaps the grid of chosen cities
		// for the result list.
		assertEquals("[上海, 深圳, 沈阳]", found(cities, "sh").toString());
		assertEquals(View.VISIBLE, cities.cityList.getVisibility());
		assertEquals(View.GONE, cities.cityGrid.getVisibility());
		assertEquals("[北京]", found(cities, "bj").toString());
		// A single character matches anywhere inside a name.
		assertEquals("[广州, 杭州, 苏州, 郑州]", found(cities, "州").toString());
		assertEquals("[]", found(cities, "xyz").toString());
	}

	@Test
	public void citiesAreAddedDeletedShownAndKept() {
		WeatherHost host = Robolectric.buildActivity(WeatherHost.class).setup().get();
		WeatherAddCity cities = openCities(host);
		found(cities, "sh");
		// Position 1 of the "sh" results is the second city; the grid then has two cells, the
		// default city and this one.
		cities.cityList.performItemClick(null, 1, 1);// 深圳
		idle();
		assertEquals(View.VISIBLE, cities.cityGrid.getVisibility());
		assertEquals(2, cities.cityGrid.getAdapter().getCount());
		found(cities, "sh");
		cities.cityList.performItemClick(null, 1, 1);
		idle();
		// Adding the same city again is refused with a toast.
		assertEquals("此城市已添加过", ShadowToast.getTextOfLatestToast());
		found(cities, "上");
		cities.cityList.performItemClick(null, 0, 0);// 上海
		idle();
		assertEquals(3, cities.cityGrid.getAdapter().getCount());
		// The host's pager follows the chosen cities, one page each.
		assertEquals(3, host.pager().getAdapter().getCount());

		// The first city has no delete button; the others have.
		View first = cities.cityGrid.getAdapter().getView(0, null, cities.cityGrid);
		assertEquals(View.GONE, first.findViewById(R.id.city_delete_img).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.city_delete_txt).getVisibility());
		View second = cities.cityGrid.getAdapter().getView(1, null, cities.cityGrid);
		assertEquals(View.VISIBLE, second.findViewById(R.id.city_delete_txt).getVisibility());
		// two cells a row, as the adapter sizes them
		assertEquals(2, cities.cityGrid.getNumColumns());
		assertEquals("深圳", ((TextView) second.findViewById(R.id.city_name)).getText().toString());
		second.findViewById(R.id.city_delete_img).performClick();
		idle();
		// Deleting the second cell removes it from the grid and its page from the pager, which
		// leaves the default city and the city added last.
		assertEquals(2, cities.cityGrid.getAdapter().getCount());
		assertEquals(2, host.pager().getAdapter().getCount());

		// Tapping a city shows its page.
		cities.cityGrid.performItemClick(null, 1, 1);
		idle();
		assertTrue(cities.isFinishing());
		assertEquals(1, host.pager().getCurrentItem());
		assertEquals("上海天气", title(host));

		// A new start keeps the chosen cities and the downloaded city list.
		WeatherHost again = Robolectric.buildActivity(WeatherHost.class).setup().get();
		assertEquals(2, again.pager().getAdapter().getCount());
		assertEquals("北京天气", title(again));
		WeatherAddCity reopened = openCities(again);
		// The full spelling matches as well as the initials.
		assertEquals("[上海]", found(reopened, "shanghai").toString());
	}
}
