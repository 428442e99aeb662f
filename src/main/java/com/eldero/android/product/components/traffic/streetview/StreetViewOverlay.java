/*
 * Street view overlay backed by a list of StreetViewItem objects. For each index the SDK asks
 * about, getItem builds a new model with an adapter and a start animation. onTap replaces an
 * item's image and calls refresh for that index.
 */
package com.eldero.android.product.components.traffic.streetview;

import android.graphics.Bitmap;

import com.tencent.tencentmap.streetviewsdk.animation.AnimGLSet;
import com.tencent.tencentmap.streetviewsdk.animation.ScaleResumeAnimGL;
import com.tencent.tencentmap.streetviewsdk.animation.TranslateAnimGL;
import com.tencent.tencentmap.streetviewsdk.overlay.ItemizedOverlay;
import com.tencent.tencentmap.streetviewsdk.overlay.model.ItemModel;

import java.util.ArrayList;

public class StreetViewOverlay extends ItemizedOverlay {

	private ArrayList items = new ArrayList();

	@Override
	public ItemModel getItem(int index) {
		
		StreetViewItem poiItem = (StreetViewItem) this.items
				.get(index);
		// A null entry yields no model; an index outside the list still throws from get.
		if (poiItem == null) {
			return null;
		}

		StreetViewItemModel itemModel = new StreetViewItemModel(this,
				poiItem.x, poiItem.y,poiItem.heightOffset);
		StreetViewItemAdapter adapter = new StreetViewItemAdapter(this, poiItem);

		itemModel.setAdapter(adapter);

		TranslateAnimGL translateAnim = new TranslateAnimGL(0, 0, 180, 0, 400);
		ScaleResumeAnimGL scaleAnim = new ScaleResumeAnimGL(1, 1, 1, 0.7f, 100,
				100);

		// Translate and scale run together as one set, started on every new model, so each getItem
		// call starts the animation again.
		AnimGLSet animSet = new AnimGLSet(translateAnim, scaleAnim);

		itemModel.startAnim(animSet);

		return itemModel;
	}

	/*
	 * 
	 * 可重载 onTap 方法处理item点击事件
	 */
	@Override
	public void onTap(int index, float x, float y) {

		Bitmap bitmap = Bitmap.createBitmap(((StreetViewItem) items.get(1)).bitmap);

		((StreetViewItem) items.get(index)).setImage(bitmap,
				bitmap.toString());

		refresh(index);

	}

	@Override
	public int size() {
		return items.size();
	}

}
