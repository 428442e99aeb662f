/*
 * Covers the letter form from validation to submission: the field checks in their order, the
 * character counter, picture and recording attachments, a direct submit when a userId is stored,
 * and the two-step SMS verification used otherwise. Each test builds the form with the extras the
 * department picker sends, fills it through fill(), and reads the outcome from the toast that
 * submit() returns. verify() carries a letter through both verification screens so tests can then
 * try codes, and stored() finds the device's saved submission by matching the server's success
 * text. The static mailbox id and, in one test, the shared URL config are changed and then
 * restored.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailSubmitEntity;
import com.eldero.android.product.dialog.PhotoChooseDialog;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

/** Writing a letter: the checks, attachments, a logged-in submit and the SMS-verified submit. */
@RunWith(RobolectricTestRunner.class)
public class LeaderMailWriteTest {

	/**
	 * JUnit creates a new instance for each test, so this records before every test whether the
	 * directory existed, and tearDown deletes it only when that test created it.
	 */
	private final boolean hadSdcard = new File("/mnt/sdcard").exists();

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		AppConfig.mailSysId = "1";
	}

	@After
	public void tearDown() {
		// The camera and recorder results are saved under the app's fixed /mnt/sdcard paths.
		if (!hadSdcard) {
			FileUtils.deleteFile("/mnt/sdcard");
		}
	}

	/** The letter as the department picker opens it. */
	private static LeaderMailWrite write() {
		// Department 11 with its name, as the picker passes them; the id reappears as "groupid" in
		// the verification bundle.
		Intent intent = new Intent().putExtra("groupId", "11").putExtra("groupName", "市长办公室");
		return Robolectric.buildActivity(LeaderMailWrite.class, intent).setup().get();
	}

	private static void fill(LeaderMailWrite w, String title, String name, String phone, String mail, String content) {
		w.titleInput.setText(title);
		w.nameInput.setText(name);
		w.phoneInput.setText(phone);
		w.mailInput.setText(mail);
		w.contentInput.setText(content);
	}

	private static String submit(LeaderMailWrite w) {
		w.findViewById(R.id.top_submit_btn).performClick();
		// Returns the latest toast, which is an earlier one when the click shows none; callers
		// then check the started activity instead.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void checksFieldsCountsCharactersAndAsksUnverifiedWriterToVerify() {
		LeaderMailWrite w = write();
		// the letter opens public, and looks it
		assertEquals(R.drawable.leadermailbox_btn1, shadowOf(w.findViewById(R.id.gongkai_btn1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.leadermailbox_btn2, shadowOf(w.findViewById(R.id.gongkai_btn2).getBackground()).getCreatedFromResId());
		fill(w, "", "张三", "13912345678", "", "路灯坏了");
		// The counter follows contentInput: the four characters typed give a count of 4.
		assertEquals("已输入4字", w.textNum.getText().toString());
		// Checks run in a fixed order: title, name, phone present, phone format, content, mail
		// format; each stops the submit with its own toast, and each step below changes only the
		// field under test.
		assertEquals("请输入标题", submit(w));
		w.titleInput.setText("路灯");
		w.nameInput.setText("");
		assertEquals("请输入姓名", submit(w));
		w.nameInput.setText("张三");
		w.phoneInput.setText("");
		assertEquals("请输入手机号码", submit(w));
		w.phoneInput.setText("17012345678");
		// An 11-digit number with this prefix and a 10-digit number both fail the phone format
		// check.
		assertEquals("请输入正确的手机号码", submit(w));
		w.phoneInput.setText("1391234567");
		assertEquals("请输入正确的手机号码", submit(w));
		w.phoneInput.setText("13912345678");
		w.contentInput.setText("");
		assertEquals("请输入内容", submit(w));
		w.contentInput.setText("路灯坏了");
		// Mail is optional, but when given it must pass the format check; this address has no dot
		// after the at sign.
		w.mailInput.setText("zhang@example");
		assertEquals("请输入正确的邮箱", submit(w));
		// None of the refused submits started a screen.
		assertNull(shadowOf(w).getNextStartedActivity());

		w.mailInput.setText("zhang@example.com");
		w.findViewById(R.id.gongkai_btn2).performClick();
		submit(w);
		// No userId is stored here, so the submit opens the first verification screen with the
		// letter packed in a "bundle" extra.
		Intent verify = shadowOf(w).getNextStartedActivity();
		assertEquals(LeaderMailyanzheng.class.getName(), verify.getComponent().getClassName());
		Bundle bundle = verify.getBundleExtra("bundle");
		assertEquals("2", bundle.getString("ispublic"));
		assertEquals("11", bundle.getString("groupid"));
		assertEquals("路灯坏了", bundle.getString("content"));
	}

	@Test
	public void loggedInWriterSubmitsAtOnce() {
		// A stored userId marks the writer as logged in, so the submit posts at once without
		// verification.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userId", "u1").commit();
		LeaderMailWrite w = write();
		fill(w, "小区绿化", "张三", "13912345678", "", "小区绿化带无人修剪");
		submit(w);
		// The progress dialog shows right after the click and must be closed once the answer
		// arrives.
		assertTrue(w.progressDialog.isShowing());
		// String.valueOf turns a missing toast into "null", so startsWith is never called on null
		// while no toast exists yet.
		Wait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("提交成功"), 10000);
		assertFalse(w.progressDialog.isShowing());
		assertNotNull(stored(w, ShadowToast.getTextOfLatestToast()));
	}

	/** The submission kept on the device whose number the server's answer names. */
	private static LeaderMailSubmitEntity stored(Activity activity, String answer) {
		// getLocalSubmits returns the submissions saved on the device; the second constructor
		// argument is passed as null.
		ArrayList list = new LeaderMailModel(activity, null).getLocalSubmits();
		for (Object o : list) {
			LeaderMailSubmitEntity entity = (LeaderMailSubmitEntity) o;
			// The success text is expected to hold both the transaction number and the query code,
			// so the first saved entry whose pair both appear is returned, or null if none match.
			if (answer.contains(entity.getSubmitTransactno()) && answer.contains(entity.getSubmitQuerycode())) {
				return entity;
			}
		}
		return null;
	}

	/** The letter through both verification screens, up to the screen that takes the SMS code. */
	private static LeaderMialyanzhengtwo verify(LeaderMailWrite w) {
		fill(w, "噪音扰民", "王五", "13812345678", "", "工地夜间施工");
		submit(w);
		LeaderMailyanzheng first = Robolectric.buildActivity(LeaderMailyanzheng.class,
				shadowOf(w).getNextStartedActivity()).setup().get();
		// The first screen is prefilled with the letter's phone; a 10-digit number is refused
		// before the valid one is restored.
		assertEquals("13812345678", first.phoneInput.getText().toString());
		first.phoneInput.setText("1381234567");
		first.findViewById(R.id.start_yanzheng).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		first.phoneInput.setText("13812345678");
		first.findViewById(R.id.start_yanzheng).performClick();
		// A valid number finishes the first screen and passes the phone on to the second.
		assertTrue(first.isFinishing());
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals("13812345678", next.getStringExtra("phone"));
		LeaderMialyanzhengtwo second = Robolectric.buildActivity(LeaderMialyanzhengtwo.class, next).setup().get();
		// verifyCode stays null until the second screen has its code, which the test then expects
		// to see as the latest toast.
		Wait.until(() -> second.verifyCode != null, 10000);
		assertEquals(second.verifyCode, ShadowToast.getTextOfLatestToast());
		return second;
	}

	@Test
	public void smsCodeIsCheckedThenLetterIsPostedAndStored() {
		LeaderMailWrite w = write();
		LeaderMialyanzhengtwo second = verify(w);
		second.codeInput.setText("");
		second.findViewById(R.id.start_yanzheng).performClick();
		assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
		// Appending one digit gives a code that cannot match, so the comparison must be exact.
		second.codeInput.setText(second.verifyCode + "1");
		second.findViewById(R.id.start_yanzheng).performClick();
		assertEquals("验证码不正确！", ShadowToast.getTextOfLatestToast());

		second.codeInput.setText(second.verifyCode);
		second.findViewById(R.id.start_yanzheng).performClick();
		Wait.until(second::isFinishing, 10000);
		assertFalse(second.progressDialog.isShowing());
		// A successful post closes both the code screen and the letter form.
		assertTrue(w.isFinishing());
		String answer = ShadowToast.getTextOfLatestToast();
		assertTrue(answer, answer.startsWith("提交成功"));
		// The stored entry keeps the static mailbox id in effect when it was posted.
		assertEquals("1", stored(w, answer).getSysid());
	}

	@Test
	public void refusedOrFailedPostKeepsLetterAndClosesProgress() throws Exception {
		LeaderMailWrite w = write();
		LeaderMialyanzhengtwo second = verify(w);
		second.codeInput.setText(second.verifyCode);
		// The server refuses a letter to a mailbox it does not have.
		AppConfig.mailSysId = "9";
		second.findViewById(R.id.start_yanzheng).performClick();
		Wait.until(second::isFinishing, 10000);
		assertEquals("信箱不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(second.progressDialog.isShowing());
		// A refused or failed post leaves the letter form open, which lets verify(w) run on it
		// again below.
		assertFalse(w.isFinishing());

		// A post that gets no answer (404) reads as a server error.
		AppConfig.mailSysId = "1";
		// The URL config is a private field of the ApiUrls singleton; reflection swaps its
		// transactMailUrl so the post gets a 404, and finally restores it because the instance
		// outlives this test.
		Field field = ApiUrls.class.getDeclaredField("dataSourceConfig");
		field.setAccessible(true);
		AppConfig urls = (AppConfig) field.get(ApiUrls.getInstance());
		String saved = urls.transactMailUrl;
		urls.transactMailUrl = "http://api.portal.example/Interface/missing.jsp";
		try {
			LeaderMialyanzhengtwo again = verify(w);
			again.codeInput.setText(again.verifyCode);
			again.findViewById(R.id.start_yanzheng).performClick();
			Wait.until(again::isFinishing, 10000);
			assertEquals(again.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
			assertFalse(again.progressDialog.isShowing());
			assertFalse(w.isFinishing());
		} finally {
			urls.transactMailUrl = saved;
		}
	}

	@Test
	public void attachesPictureFromAlbumAndCameraAndARecording() throws Exception {
		LeaderMailWrite w = write();
		ShadowActivity shadow = shadowOf(w);

		// Album: the picked image's preview; a long press removes it.
		w.findViewById(R.id.image_up_rl).performClick();
		// The picture tile opens the choice dialog with its audio row hidden; the recorder tile
		// below uses the same dialog for audio_txt.
		PhotoChooseDialog dialog = (PhotoChooseDialog) ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.audio_linear).getVisibility());
		dialog.findViewById(R.id.album).performClick();
		assertFalse(dialog.isShowing());
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		// A real 8 by 8 PNG is written so the form has an image to decode for its preview.
		File png = File.createTempFile("pick", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// receiveResult delivers the pick to the form as if the album returned the file's Uri.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertTrue(w.pictureView.isShown());
		// The preview view shows at once, but its drawable arrives later, so the test waits for it
		// before the long press.
		Wait.until(() -> w.pictureView.getDrawable() != null, 10000);
		w.pictureView.performLongClick();
		// Removing the picture also hides the upload area.
		assertEquals(View.GONE, w.uploadLayout.getVisibility());

		// Camera: the photo taken is shown.
		w.findViewById(R.id.image_up_rl).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.takephoto).performClick();
		ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertEquals(PhotoChooseDialog.REQUEST_TAKE_PHOTO, capture.requestCode);
		Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The camera result carries a bitmap under the "data" extra, the way the capture action
		// returns a thumbnail; tearDown deletes what the form saves.
		shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertTrue(w.pictureView.isShown());

		// Recorder: missing, a toast; installed, the recording's icon, removed by a long press.
		w.findViewById(R.id.voice_up_rl).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.audio_txt).performClick();
		// Without the recorder package the form shows a toast and starts nothing.
		assertEquals("未检测到录音设备", ShadowToast.getTextOfLatestToast());
		PackageInfo recorder = new PackageInfo();
		recorder.packageName = "com.android.soundrecorder";
		// Registering a package of that name in the shadow package manager makes the recorder
		// available, and the started intent then targets it.
		shadowOf(w.getPackageManager()).installPackage(recorder);
		w.findViewById(R.id.voice_up_rl).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.audio_txt).performClick();
		ShadowActivity.IntentForResult record = shadow.getNextStartedActivityForResult();
		assertEquals("com.android.soundrecorder", record.intent.getComponent().getPackageName());
		assertEquals(PhotoChooseDialog.REQUEST_RECORD_AUDIO, record.requestCode);
		Uri recording = Uri.parse("content://media/external/audio/media/7");
		// The content resolver needs a stream for the recording's Uri; sixteen zero bytes serve as
		// the recording.
		shadowOf(w.getContentResolver()).registerInputStream(recording, new ByteArrayInputStream(new byte[16]));
		shadow.receiveResult(record.intent, Activity.RESULT_OK, new Intent().setData(recording));
		assertTrue(w.audioView.isShown());
		w.audioView.performLongClick();
		assertEquals(View.GONE, w.audioView.getVisibility());
		// Removing the recording hides only its icon; the photo attached earlier stays.
		assertTrue(w.pictureView.isShown());
	}
}
