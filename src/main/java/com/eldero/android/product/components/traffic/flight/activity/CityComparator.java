package com.eldero.android.product.components.traffic.flight.activity;

import com.eldero.android.product.components.traffic.flight.query.CityInfo;

import java.util.Comparator;

public class CityComparator implements Comparator<CityInfo> {
    // Entries keyed "@" sort before all others, entries keyed "#" after all others.
    public int compareCity(CityInfo c1, CityInfo c2) {
        int branch = 0;
        // Equal keys give 0, so two "@" keys, or two "#" keys, compare as equal. Other keys
        // use case-sensitive String.compareTo. A null pinyin on c1 throws.
        if (c1.getPinyin().equals(c2.getPinyin())) {
            branch = 0;
        } else if ((c1.getPinyin().equals("@")) || (c2.getPinyin().equals("#"))) {
            branch = -1;
        } else if ((c1.getPinyin().equals("#")) || (c2.getPinyin().equals("@"))) {
            branch = 1;
        } else {
            branch = c1.getPinyin().compareTo(c2.getPinyin());
        }
        return branch;
    }

    @Override
    public int compare(CityInfo first, CityInfo second) {
        return compareCity(first, second);
    }
}
