package com.eldero.android.platform.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a view inside a list row once and keeps it in a SparseArray held in the row's tag, so a
 * recycled row is not searched again.
 */
public class ViewFinder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View row, int id) {
		SparseArray<View> views = (SparseArray<View>) row.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			row.setTag(views);
		}
		View child = views.get(id);
		if (child == null) {
			child = row.findViewById(id);
			views.put(id, child);
		}
		return (T) child;
	}
}
