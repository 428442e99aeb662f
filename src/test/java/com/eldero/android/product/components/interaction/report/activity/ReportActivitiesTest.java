/*
 * Drives three report screens under Robolectric against the stub server: the user's own list, the
 * send form and a report's detail page. Each test builds its activity with the extras the real
 * caller puts in, such as a category list inside a bundle for sending, or a one-item report list
 * and a position for the detail. It then acts through views, the activity's public fields or the
 * page's JavaScript bridge, and waits on the asynchronous replies with Wait.until. setUp must run
 * first, because it resets the tap throttle and saves the logged-in user whose ID the sent report
 * is checked against.
 */
package com.eldero.android.product.components.interaction.report.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.android.product.components.interaction.report.feedback.ReportClass;
import com.eldero.android.product.components.interaction.report.feedback.ReportDetail;
import com.eldero.android.product.components.interaction.report.fragment.ReportListFragment;
import com.eldero.android.product.components.interaction.report.fragment.ReportListFragmentTest;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * My reports, sending a report and a report's detail, opened with the extras the list builds.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivitiesTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		AppConfig.loginType = 0;
		// ClickUtils keeps the last tap time in a static field and drops a tap within 500 ms of
		// it; zeroing the field by reflection lets the first tap of each test through, however
		// soon the previous test tapped.
		Field last = ClickUtils.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
		UserInfoEntity user = new UserInfoEntity();
		user.setUserId("demo@portal.net");
		user.setType("0");
		user.setUserName("演示用户");
		// The screens read this saved user as the logged-in account, and the sent report's loginid
		// must equal this user ID.
		new UserModel(RuntimeEnvironment.getApplication(), null).saveUserInfo(user);
	}

	@Test
	public void myReportsListsTheUsersOwnIncludingPrivate() {
		final ReportMyListActivity activity = Robolectric.buildActivity(ReportMyListActivity.class).setup().get();
		// The list fills asynchronously, and three entries is the least the assertions below need.
		Wait.until(() -> activity.reportItems.size() >= 3, 10000);
		List<String> ids = new ArrayList<String>();
		for (Object item : activity.reportItems) {
			ids.add(((ReportDetail) item).getId());
		}
		assertTrue(ids.contains("9") && ids.contains("5") && ids.contains("2"));
		// Report 9 shows here but never in everyone's list (see ReportListFragmentTest), while
		// report 14 is in everyone's list but not here, so this list is the user's own with
		// private ones included.
		assertFalse(ids.contains("14"));
		assertEquals(View.GONE, activity.findViewById(R.id.bottom_rl).getVisibility());
	}

	/**
	 * Gives the send screen three categories with class IDs 1 to 3, inside a bundle under the same
	 * key the list fragment uses when it starts this screen after login.
	 */
	private static ReportSendActivity openSend() {
		ArrayList<ReportClass> classes = new ArrayList<ReportClass>();
		String[] names = { "交通", "环境", "民生" };
		for (int i = 0; i < names.length; i++) {
			ReportClass c = new ReportClass();
			c.setClassId(String.valueOf(i + 1));
			c.setClassName(names[i]);
			classes.add(c);
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("sortList", classes);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportSendActivity.class);
		intent.putExtra("tragetBundle", bundle);
		return Robolectric.buildActivity(ReportSendActivity.class, intent).setup().get();
	}

	/**
	 * Copies a stub media file to a temporary file and returns a result intent with its file URI,
	 * as a picker would; the suffix keeps the extension that the sent paths are checked for.
	 */
	private static Intent picked(String name, String suffix) throws Exception {
		File file = File.createTempFile("pick", suffix);
		Files.write(file.toPath(), StubServer.dataBytes("user/media/" + name));
		return new Intent().setData(Uri.fromFile(file));
	}

	@Test
	public void sendsTextCategoryPrivacyContactAndFirstTwoAttachments() throws Exception {
		final ReportSendActivity activity = openSend();
		RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.rg_tab);
		assertEquals(4, tabs.getChildCount());
		// The radio buttons' IDs match the class IDs, so ID 2 is the category at names index 1.
		// Clicking 2, then 1, then 2 checks that a later click moves the selection, and the sent
		// classify confirms the final choice.
		tabs.findViewById(2).performClick();
		tabs.findViewById(1).performClick();
		assertEquals(1, tabs.getCheckedRadioButtonId());
		tabs.findViewById(2).performClick();
		activity.contentEdit.setText("小区路灯坏了三天");
		// The eight-character text leaves 242, so the counter counts down from 250.
		assertEquals("还可以输入242字", activity.numberText.getText().toString());
		((android.widget.CheckBox) activity.findViewById(R.id.cb)).setChecked(true);
		((EditText) activity.findViewById(R.id.fact_revelation_deit)).setText("13912345678");
		// Image, video, then a second image: all three join fileList, yet the posted record
		// carries only one picture path and one video path.
		activity.onActivityResult(activity.requestPickImage, Activity.RESULT_OK, picked("report_pic.png", ".png"));
		activity.onActivityResult(activity.requestPickVideo, Activity.RESULT_OK, picked("report_video.mp4", ".mp4"));
		activity.onActivityResult(activity.requestPickImage, Activity.RESULT_OK, picked("report_pic.png", ".png"));
		assertEquals(3, activity.fileList.size());

		final List<JSONObject> reports = StubServer.store("user.reports");
		// Each post is appended to the store, so the new record sits at the old size.
		final int before = reports.size();
		activity.findViewById(R.id.top_submit_btn).performClick();
		Wait.until(() -> activity.isFinishing(), 10000);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		// A successful send sets this static flag so that everyone's list reloads, which is why
		// ReportListFragmentTest clears it in its own setUp.
		assertTrue(ReportListFragment.needReload);

		JSONObject sent = reports.get(before);
		assertEquals("小区路灯坏了三天", sent.getString("content"));
		assertEquals("环境", sent.getString("classify"));
		// Ticking the checkbox sends isopen as 0, the private setting.
		assertEquals("0", sent.getString("isopen"));
		assertEquals("13912345678", sent.getString("contact"));
		assertEquals("demo@portal.net", sent.getString("loginid"));
		assertTrue(sent.getString("picpath").endsWith(".png"));
		assertTrue(sent.getString("videopath").endsWith(".mp4"));
	}

	@Test
	public void longPressOnTheRecordingDropsTheRecording() throws Exception {
		ReportSendActivity activity = openSend();
		activity.onActivityResult(activity.requestPickAudio, Activity.RESULT_OK, picked("report_audio.amr", ".amr"));
		activity.onActivityResult(activity.requestPickImage, Activity.RESULT_OK, picked("report_pic.png", ".png"));
		// Long-pressing the recording's preview removes only the audio file, leaving the image
		// picked after it as the sole entry.
		activity.audioPreview.performLongClick();
		assertEquals(1, activity.fileList.size());
		assertTrue(((File) activity.fileList.get(0)).getName().endsWith(".png"));
	}

	@Test
	public void emptyTextAndEmojiAreRefused() {
		ReportSendActivity activity = openSend();
		// Submitting with no text is refused with a toast, and the screen stays open.
		activity.findViewById(R.id.top_submit_btn).performClick();
		assertEquals("没有任何报料内容", ShadowToast.getTextOfLatestToast());
		activity.contentEdit.setText("路");
		// The surrogate pair is filtered out as it is inserted, so the earlier text stays
		// unchanged and a refusal toast shows.
		activity.contentEdit.getText().append("\uD83D\uDE00\uD83D\uDE00");
		assertEquals("路", activity.contentEdit.getText().toString());
		assertEquals("不支持表情输入", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Replacing a selection with plain text still passes the filter, so only emoji are
		// rejected.
		activity.contentEdit.setText("路灯坏了");
		activity.contentEdit.setSelection(0, 4);
		activity.contentEdit.getText().replace(0, 4, "路口");// a paste over a selection
		assertEquals("路口", activity.contentEdit.getText().toString());
	}

	/**
	 * Builds the detail intent as the list does, but with a single report that has only an ID, a
	 * category and an empty user name and avatar URL; position 0 selects it.
	 */
	private static ReportDetailActivity openDetail(String id, String classify) {
		ReportDetail item = new ReportDetail();
		item.setId(id);
		item.setClassify(classify);
		item.setUserName("");
		item.setHeadUrl("");
		ArrayList<ReportDetail> list = new ArrayList<ReportDetail>();
		list.add(item);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class);
		intent.putExtra("revelationList", list);
		intent.putExtra("position", 0);
		intent.putExtra("titles", "大家的报料");
		return Robolectric.buildActivity(ReportDetailActivity.class, intent).setup().get();
	}

	/**
	 * Returns the HTML last given to the WebView through loadDataWithBaseURL, or an empty string
	 * before any page is loaded, so callers can poll it with contains.
	 */
	private static String page(ReportDetailActivity activity) {
		WebView web = (WebView) activity.findViewById(R.id.fact_content_webview);
		return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void detailShowsReportReplyAndCommentsAndTakesAComment() throws Exception {
		// Starting from the intent the list builds for report 3 means the extras match a real row
		// tap.
		final ReportDetailActivity activity = Robolectric
				.buildActivity(ReportDetailActivity.class, ReportListFragmentTest.tapReport("3")).setup().get();
		// The report and its comments arrive in separate replies, and the page is complete only
		// once both texts appear.
		Wait.until(() -> page(activity).contains("第3条报料的内容") && page(activity).contains("报料评论3"), 10000);
		assertTrue(page(activity).contains("已转交有关部门处理。"));
		assertTrue(page(activity).contains("王先生"));
		assertTrue(page(activity).contains("window.js1.openComments()"));

		ReportIntentLauncher bridge = (ReportIntentLauncher) shadowOf((WebView) activity.findViewById(R.id.fact_content_webview))
				.getJavascriptInterface("js1");
		// The bridge's openComments starts the comment list with the report ID, the report's
		// category and comment type 2.
		bridge.openComments();
		Intent comments = shadowOf(activity).getNextStartedActivity();
		assertEquals("3", comments.getStringExtra("titleid"));
		assertEquals("交通", comments.getStringExtra("resourceid"));
		assertEquals("2", comments.getStringExtra("ctype"));

		activity.findViewById(R.id.comment_write_linear).performClick();
		EditText edit = (EditText) activity.commentDialog.findViewById(R.id.comment_edit);
		edit.setText("我也遇到");
		edit.setSelection(0, 4);
		edit.getText().replace(0, 4, "同感");// a paste over a selection
		assertEquals("同感", edit.getText().toString());
		edit.setText("我也遇到过");
		// The five-character text leaves 135, a count down from 140.
		assertEquals("还可以输入135字", ((TextView) activity.commentDialog.findViewById(R.id.change_text_num)).getText().toString());
		activity.commentDialog.findViewById(R.id.submit).performClick();
		// Submitting posts the comment, redraws the page with it and closes the dialog.
		Wait.until(() -> page(activity).contains("我也遇到过"), 10000);
		assertFalse(activity.commentDialog.isShowing());
	}

	@Test
	public void videoPlaceholderOpensTheVideo() {
		final ReportDetailActivity activity = openDetail("13", "交通");
		// The video is drawn as a placeholder that calls the bridge, not as a video tag.
		Wait.until(() -> page(activity).contains("window.js1.openVideo()"), 10000);
		assertFalse(page(activity).contains("<video"));
		// openVideo plays the URL held in AppConfig.reportVideoUrl. A row's video click in the
		// list sets that field, but this detail was opened without the list, so the test sets it
		// here.
		AppConfig.reportVideoUrl = "http://api.portal.example/Interface/brokeFile.jsp?name=report_video.mp4";
		((ReportIntentLauncher) shadowOf((WebView) activity.findViewById(R.id.fact_content_webview)).getJavascriptInterface("js1")).openVideo();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals("video/mp4", play.getType());
		assertEquals(AppConfig.reportVideoUrl, play.getDataString());
	}

	@Test
	public void missingReportShowsErrorWithoutPage() {
		final ReportDetailActivity activity = openDetail("999", "民生");
		// The stub server does not know report 999, so the report request ends in the bad_net
		// toast.
		Wait.until(() -> activity.getString(R.string.bad_net).equals(ShadowToast.getTextOfLatestToast()), 10000);
		// the (empty) comment list arrives too, and nothing is drawn without the report
		Wait.until(() -> activity.replyList != null, 10000);
		// With no report entity, no page was loaded, and page returns the empty string.
		assertNull(activity.reportEntity);
		assertEquals("", page(activity));
	}
}
