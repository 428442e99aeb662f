package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class LeaderMailWriteImageLoadListener extends com.b.a.b.f.c {

	final LeaderMailWrite activity;

	LeaderMailWriteImageLoadListener(LeaderMailWrite leaderMailWrite) {
		this.activity = leaderMailWrite;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		super.a(imageUri, view, loadedImage);
		((ImageView) view).setImageBitmap(loadedImage);

	}

}
