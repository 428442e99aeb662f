/*
 * Orders WeatherCityEntity objects by their first-letter string using String.compareTo, which
 * compares by character code; filterCities uses it to sort search results before showing them.
 */
package com.eldero.android.product.components.servicelife.weather.activity;

import com.eldero.android.product.components.servicelife.weather.model.WeatherCityEntity;

import java.util.Comparator;

/**
 * 排序类
 */
class CityNameComparator implements Comparator {
	final WeatherAddCity activity;
	
	CityNameComparator(final WeatherAddCity activity) {
		this.activity = activity;
	}

	public int compareFirstLetter(WeatherCityEntity city1, WeatherCityEntity city2) {
		return city1.getFirstletter().compareTo(city2.getFirstletter());
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareFirstLetter((WeatherCityEntity) obj1, (WeatherCityEntity) obj2);
	}
}
