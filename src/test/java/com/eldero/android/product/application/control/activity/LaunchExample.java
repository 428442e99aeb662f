/*
 * Runs the real start path in a single Robolectric run, finding the launcher activity through the
 * package manager instead of naming it. The intent recorded by the splash's skip button is then
 * built into the next activity by hand. After channels appear and the left menu opens, the decor
 * view is laid out again, its shown texts are gathered in tree order and it is drawn into a PNG.
 * NATIVE graphics mode is what lets drawing produce real pixels.
 */
package com.eldero.android.product.application.control.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import java.io.FileOutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launch example (not a test: its name keeps it out of a plain mvn test). It does what the
 * host does at start: starts the stub server, launches the manifest's LAUNCHER activity, taps
 * skip, waits for the home screen and its channels, opens the channel menu, prints the visible
 * texts and writes target/screen.png. Run: mvn -B test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {

	@Test
	public void launch() throws Exception {
		StubServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// resolveActivity returns null when no activity in this package has the LAUNCHER category,
		// and the next line would then fail.
		ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
		System.out.println("launcher: " + info.activityInfo.name);
		// The class name is loaded by reflection and narrowed with asSubclass, which throws
		// ClassCastException if it is not an Activity.
		Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher)
				.setup().get();
		// Runs the work the splash posted during setup before skip is tapped.
		ShadowLooper.idleMainLooper();

		splash.findViewById(R.id.splash_filpin).performClick();
		// The click only records the intent; Robolectric does not start the activity, so it is
		// built below from that same intent.
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("skip opens: " + next.getComponent().getClassName());
		final Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		final GridView channels = (GridView) home.findViewById(R.id.gridview);
		// Unlike the tests, this accepts any channel count above zero, allows 20000, and checks
		// for a null adapter because the adapter may not be set yet.
		Wait.until(() -> channels.getAdapter() != null && channels.getAdapter().getCount() > 0, 20000);
		Thread.sleep(1000);// the first channel's screen loads its list
		ShadowLooper.idleMainLooper();

		((IndexFrameActivity) home).showLeftMenu();
		ShadowLooper.idleMainLooper();
		View root = home.getWindow().getDecorView();
		// Measuring and laying out again with EXACTLY specs at the current size positions the
		// just-opened menu before texts are read and pixels are drawn.
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, root.getWidth(), root.getHeight());
		// LinkedHashSet keeps first-seen order and drops repeated texts.
		Set<String> texts = new LinkedHashSet<String>();
		collectTexts(root, texts);
		System.out.println("visible texts:");
		for (String text : texts) {
			System.out.println("  " + text);
		}

		// A width or height of zero makes createBitmap throw. ARGB_8888 uses 4 bytes per pixel.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so a target folder must exist there.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: target/screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
	}

	private static void collectTexts(View view, Set<String> texts) {
		// A hidden view's whole subtree is skipped; its descendants would report not shown anyway.
		if (!view.isShown()) {
			return;
		}
		// Length is tested before trimming, so text made only of spaces is added as an empty
		// string.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
