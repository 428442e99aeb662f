/*
 * Covers the solicitation list inside the same index-frame host, its swipeable detail pages, the
 * opinion list for one solicitation and the opinion form, all against stub server replies. Tests
 * pass data between screens as the screens do. The list's item tap yields the whole item list and
 * a position, and the detail's opinions button passes one solicitation ID. The form's post is then
 * checked by opening the opinion list for the same ID.
 */
package com.eldero.android.product.components.interaction.suggestion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.components.interaction.report.fragment.ReportListFragmentTest;
import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationItem;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Solicitations in the index frame (FragmentFactory's case 2), their detail pages, the opinions
 * on one and submitting an opinion.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	private static String title(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsSolicitationsFromTheServerAndOpensOne() {
		SuggestionMainFragment fragment = new SuggestionMainFragment();
		ReportListFragmentTest.Host.main = fragment;
		// Host reads the static Host.main set just above, so the order of these lines matters.
		ReportListFragmentTest.Host host = Robolectric.buildActivity(ReportListFragmentTest.Host.class).setup().get();
		final android.widget.ListAdapter adapter = fragment.listView.getAdapter();
		// two header rows: the pull header and suggestion_headview
		Wait.until(() -> adapter.getCount() - 3 == 10, 10000);
		// Position 2 is the first item, after the two header rows.
		View first = adapter.getView(2, null, fragment.listView);
		assertEquals("关于第1项规划的意见征集", title(first, R.id.idealevy_title));
		assertEquals("开始时间:20261101", title(first, R.id.idealevy_start_time));
		// Loading the list writes ideakey into the flags preferences, which the test reads back
		// through the host.
		assertEquals("1", host.getSharedPreferences("flags", Context.MODE_PRIVATE).getString("ideakey", ""));

		fragment.onLoadMore();
		// The second page adds two more solicitations, 12 in all.
		Wait.until(() -> adapter.getCount() - 3 == 12, 10000);

		// Adapter position 3 is list index 1 after the two headers, and the detail intent carries
		// index 1 with the full list, whose second item has ID 10552.
		fragment.onItemClick(fragment.listView, first, 3, 0);
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals(1, detail.getIntExtra("position", -1));
		ArrayList list = (ArrayList) detail.getSerializableExtra("ideaLevyList");
		assertEquals("10552", ((SolicitationItem) list.get(1)).getSolicitationId());
	}

	private static SolicitationItem item(String id, String state) {
		SolicitationItem item = new SolicitationItem();
		item.setSolicitationId(id);
		item.setState(state);
		return item;
	}

	/**
	 * Scans every child WebView the pager currently holds for loaded HTML containing the text, and
	 * returns null if none has it yet.
	 */
	private static String pageHtml(ViewPager pager, String text) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			WebView web = (WebView) pager.getChildAt(i);
			if (shadowOf(web).getLastLoadDataWithBaseURL() != null && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text)) {
				return shadowOf(web).getLastLoadDataWithBaseURL().data;
			}
		}
		return null;
	}

	@Test
	public void detailPagesShowEachSolicitationAndHideCommitWhenClosed() {
		ArrayList<SolicitationItem> items = new ArrayList<SolicitationItem>();
		// State 1 leaves the commit button visible on its page, and state 2 hides it on the second
		// page.
		items.add(item("10551", "1"));
		items.add(item("10552", "2"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestionDetailActivity.class);
		intent.putExtra("ideaLevyList", items);
		intent.putExtra("position", 0);
		final SuggestionDetailActivity activity = Robolectric.buildActivity(SuggestionDetailActivity.class, intent).setup().get();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.content_viewpager);
		Wait.until(() -> pageHtml(pager, "关于第1项规划的意见征集") != null && pageHtml(pager, "第2项规划草案全文") != null, 10000);
		assertTrue(pageHtml(pager, "第1项规划草案全文").contains("background-color: #F2F2F2"));
		assertEquals(View.VISIBLE, activity.commitButton.getVisibility());

		// Moving to page 1 hides the commit button, and the opinions button then passes the
		// current page's ID.
		pager.setCurrentItem(1);
		assertEquals(View.GONE, activity.commitButton.getVisibility());
		activity.findViewById(R.id.idealevy_idealist).performClick();
		Intent opinions = shadowOf(activity).getNextStartedActivity();
		assertEquals(SuggestionListActivity.class.getName(), opinions.getComponent().getClassName());
		assertEquals("10552", opinions.getStringExtra("solicitationId"));
	}

	private static SuggestionListActivity opinions(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestionListActivity.class);
		intent.putExtra("solicitationId", id);
		return Robolectric.buildActivity(SuggestionListActivity.class, intent).setup().get();
	}

	@Test
	public void opinionsComeFromTheServerAndPage() {
		final SuggestionListActivity activity = opinions("10551");
		final android.widget.ListAdapter adapter = activity.listView.getAdapter();
		// Less two non-item rows, the first page holds ten opinions.
		Wait.until(() -> adapter.getCount() - 2 == 10, 10000);
		// Position 1 is the first opinion. The newest, number 12, comes first, and number 1 ends
		// the second page at position 12.
		View first = adapter.getView(1, null, activity.listView);
		assertEquals("建议12：增加公交线路", title(first, R.id.idea_content));
		assertEquals("市民12", title(first, R.id.idea_name));
		activity.onLoadMore();
		Wait.until(() -> adapter.getCount() - 2 == 12, 10000);
		assertEquals("建议1：增加公交线路", title(adapter.getView(12, null, activity.listView), R.id.idea_content));
	}

	@Test
	public void submittedOpinionIsPostedAndListed() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestionCommitActivity.class);
		intent.putExtra("solicitationId", "10553");
		final SuggestionCommitActivity activity = Robolectric.buildActivity(SuggestionCommitActivity.class, intent).setup().get();
		// A title unique to this run lets the final check find this post even if the stub store
		// already holds earlier ones.
		final String title = "建议" + System.nanoTime();
		((EditText) activity.findViewById(R.id.commit_title)).setText(title);
		((EditText) activity.findViewById(R.id.commit_name)).setText("市民乙");
		((EditText) activity.findViewById(R.id.commit_email)).setText("yi@portal");
		((EditText) activity.findViewById(R.id.commit_content)).setText("希望增加自行车道");
		// An address with no dot after the at sign is refused with a toast, and the form stays
		// open.
		activity.findViewById(R.id.top_submit_btn).performClick();
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		((EditText) activity.findViewById(R.id.commit_email)).setText("yi@portal.net");
		activity.findViewById(R.id.top_submit_btn).performClick();
		Wait.until(() -> activity.isFinishing(), 10000);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		// Opening the opinion list for the same ID shows the new post at position 1, the first
		// item.
		final SuggestionListActivity list = opinions("10553");
		final android.widget.ListAdapter adapter = list.listView.getAdapter();
		Wait.until(() -> adapter.getCount() - 2 >= 2, 10000);
		assertEquals(title, title(adapter.getView(1, null, list.listView), R.id.idea_content));
	}
}
