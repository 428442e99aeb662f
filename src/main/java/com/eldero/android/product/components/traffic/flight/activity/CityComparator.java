package com.eldero.android.product.components.traffic.flight.activity;

import com.eldero.android.product.components.traffic.flight.query.CityInfo;

import java.util.Comparator;

public class CityComparator implements Comparator<CityInfo> {
    // Entries keyed "@" sort before all others, entries keyed "#" after all others.
    public int compareCity(CityInfo c1, CityInfo c2) {
        int branch = 0;
        // The checks run in this order, so two "@" keys, or two "#" keys, both give -1. Other keys
        // use case-sensitive String.compareTo. A null pinyin on c1 throws.
        if ((c1.getPinyin().equals("@")) || (c2.getPinyin().equals("#"))) {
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
        int flag = compareCity(first, second);
        return flag;
    }
}
