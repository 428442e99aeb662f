package com.eldero.android.product.components.base.photo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.components.InfoListNavigator;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.favorite.db.FavoriteDao;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoBrowserTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	static String text(WrapFragmentActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void galleryEntryPagesWithCaptionsSavesAndFavourites() {
		InfoListEntity entry = new InfoListEntity();
		entry.setResourceId("101");
		entry.setInfoId("101002");
		entry.setInfoType("4");
		Intent intent = InfoListNavigator.buildIntent(RuntimeEnvironment.getApplication(), entry, "", "");
		WrapFragmentActivity activity = Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.picture_viewPager);
		Wait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 10000);
		assertEquals("1/3", text(activity, R.id.picture_count));
		assertEquals("现场照片1的说明", text(activity, R.id.picture_text));

		pager.setCurrentItem(1);
		shadowOf(getMainLooper()).idle();
		assertEquals("2/3", text(activity, R.id.picture_count));
		assertEquals("现场照片2的说明", text(activity, R.id.picture_text));

		activity.findViewById(R.id.picture_down).performClick();
		Wait.until(() -> "已保存到jmport目录下".equals(ShadowToast.getTextOfLatestToast()), 10000);
		File[] saved = new File(Environment.getExternalStorageDirectory(), "jmport").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].length() > 0);

		FavoriteDao favorites = new FavoriteDao(activity, null);
		activity.findViewById(R.id.picture_collect).performClick();
		assertTrue(favorites.isFavorite("101002"));
		activity.findViewById(R.id.picture_collect).performClick();
		assertFalse(favorites.isFavorite("101002"));

		activity.findViewById(R.id.picture_back).performClick();
		assertEquals(44, shadowOf(activity).getResultCode());
		assertTrue(((InfoListEntity) shadowOf(activity).getResultIntent().getSerializableExtra("listEntity")).isRead());
	}

	@Test
	public void givenPicturesShowWithoutEntryButtons() {
		Bundle bundle = new Bundle();
		ArrayList<String> pics = new ArrayList<String>();
		pics.add("http://api.portal.example/Interface/img/a.png");
		pics.add("http://api.portal.example/Interface/img/b.png");
		bundle.putStringArrayList("pic_imgs", pics);
		bundle.putInt("curPos", 1);
		bundle.putString("picture_text", "说明");
		bundle.putString("picture_title", "标题");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)
				.putExtra("bundle", bundle).putExtra("type", 13);
		WrapFragmentActivity activity = Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
		assertEquals("2/2", text(activity, R.id.picture_count));
		assertEquals("标题", text(activity, R.id.picture_title));
		assertEquals(View.GONE, activity.findViewById(R.id.picture_collect).getVisibility());
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.picture_viewPager)).getCurrentItem());
	}

	@Test
	public void missingGalleryLeavesTheBrowserEmpty() {
		InfoListEntity entry = new InfoListEntity();
		entry.setResourceId("101");
		entry.setInfoId("101003");
		entry.setInfoType("4");
		Intent intent = InfoListNavigator.buildIntent(RuntimeEnvironment.getApplication(), entry, "", "");
		WrapFragmentActivity activity = Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
		Wait.until(() -> "图集不存在".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(null, ((ViewPager) activity.findViewById(R.id.picture_viewPager)).getAdapter());
		activity.findViewById(R.id.picture_down).performClick();
		assertEquals("未加载出图片", ShadowToast.getTextOfLatestToast());
	}
}
