/*
 * Holder for one overlay marker: its position, height offset, image and a key for that image.
 * StreetViewOverlay builds item models from it.
 */
package com.eldero.android.product.components.traffic.streetview;

import android.graphics.Bitmap;

public class StreetViewItem {
	public int x;
	public int y;
	public float heightOffset;
	public Bitmap bitmap;
	public String imageKey;
	
	
	public void setImage(Bitmap bitmap, String key){
		this.bitmap = bitmap;
		this.imageKey = key;
	}
	

}
