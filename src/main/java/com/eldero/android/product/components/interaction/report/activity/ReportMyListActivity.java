/*
 * Lists the current user's own reports in a pull-to-refresh list that loads more pages
 * automatically. onCreate runs initViews, which configures the list, hides the bottom bar and
 * picks the id to query. initListeners then creates a ReportController bound to MyListHandler and
 * requests the first page. Results return through that handler: setAdapter binds reportItems to
 * the list, and appendItems adds each new page from newItems.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.android.product.components.interaction.report.adapter.ReportListAdapter;
import com.eldero.android.product.components.interaction.report.feedback.ReportController;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class ReportMyListActivity extends BaseActivity
{

  /**
   * Static and shared by every instance; onCreate resets it to 0 and onResume scrolls the list
   * back to it.
   */
  static int lastPosition;
  /**
   * Public and static; loadFirstPage resets it to 0 and passes it to loadMyReports along with the
   * page size.
   */
  public static int maxId = 0;
  TextView messageText;
  ReportController reportModel;

  SingleLayoutListView listView;

  boolean refreshing;
  boolean loadingMore;

  
  private UserModel userModel;
  private UserInfoEntity userInfo;
  String userId;

  /**
   * Backing list handed to the adapter; appendItems grows it in place so notifyDataSetChanged
   * shows the new rows.
   */
  ArrayList reportItems = new ArrayList();
  ArrayList newItems = new ArrayList();
  private ReportListAdapter listAdapter;

  private RelativeLayout bottomLayout;
  private RelativeLayout topLayout;
  private Handler handler;
  private TextView titleText;
  private Button backButton;
  private Button settingButton;

  protected void initViews()
  {
    messageText = (TextView)findViewById(R.id.mesg);
    listView = (SingleLayoutListView)findViewById(R.id.revelation_infolist);

    listView.setCanLoadMore(true);
    listView.setAutoLoadMore(true);
    listView.setCanRefresh(true);
    listView.setMoveToFirstItemAfterRefresh(true);
    listView.setDoRefreshOnUIChanged(false);
    listView.setCacheColorHint(0);

    bottomLayout = (RelativeLayout)findViewById(R.id.bottom_rl);

    topLayout = (RelativeLayout)findViewById(R.id.revelation_top_rl);
    this.backButton = ((Button)this.topLayout.findViewById(R.id.top_back_btn));
    this.titleText = ((TextView)this.topLayout.findViewById(R.id.top_title_txt));
    this.settingButton = ((Button)this.topLayout.findViewById(R.id.top_setting_btn));
    this.backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
    this.settingButton.setVisibility(View.GONE);
    this.titleText.setText("我的报料");

    bottomLayout.setVisibility(View.GONE);

    userModel = new UserModel(this, null);
    userInfo = userModel.getUserInfo();
    if (userInfo != null)
    {
      userId = userInfo.getUserId();
    }
    else
    {
      // Without a signed-in user the device id is used, so the query still has an owner id.
      userId = AppConfig.deviceId;
    }
  }

  @SuppressLint("HandlerLeak")
  private void initListeners()
  {
    handler = new MyListHandler(this);
    reportModel = new ReportController(this, handler);
    loadFirstPage();
    listView.setOnItemClickListener(new MyListItemClickListener(this));
    listView.setOnRefreshListener(new MyListRefreshListener(this));
    listView.setOnLoadListener(new MyListLoadMoreListener(this));
    backButton.setOnClickListener(new MyListBackListener(this));
  }

  private void loadFirstPage()
  {
	maxId = 0;
	String pageSize = "10";
    reportModel.loadMyReports(pageSize, maxId, userId);
    // Set after the request is issued and marks the pending load as a refresh.
    refreshing = true;
  }

  final void setAdapter()
  {
    // Must run before appendItems, which calls notifyDataSetChanged on listAdapter.
    listAdapter = new ReportListAdapter(this, reportItems);
    listView.setAdapter(listAdapter);
  }

  final void appendItems()
  {
    // An empty page leaves the list unchanged and shows a toast instead.
    if (newItems.size() > 0)
    {
      reportItems.addAll(this.newItems);
      listAdapter.notifyDataSetChanged();
    }
    else
    {
      if (newItems.size() == 0)
      {
        ToastHelper.getInstance().showToast("没有更多项了", this);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.report_list);
    initViews();
    initListeners();
    // Reset after initListeners; since onResume follows onCreate, a new screen starts at the first
    // row.
    lastPosition = 0;

  }

  @Override
  public void onResume()
  {
    super.onResume();
      listView.setSelection(lastPosition);
    
  }
}
