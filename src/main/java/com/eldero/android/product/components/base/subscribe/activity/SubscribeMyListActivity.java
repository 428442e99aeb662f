/*
 * Shows the device's subscriptions in a pull-to-refresh list, with a long-press dialog to pin or
 * cancel one and a button that opens the category screen. On first use initData registers the
 * device id as a user through UserModel. RegisterHandler then saves the outcome and calls
 * loadData, while later starts call loadData directly. The manager's results go to
 * MySubscribeHandler, which re-reads the list with refreshList and updates the empty view. The
 * handlers and listeners share package-private fields such as selectedPosition, selectedEntity and
 * dialog.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.PreferenceHelper;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.subscribe.adapter.MySubscribeAdapter;
import com.eldero.android.product.components.base.subscribe.model.SubscribeEntity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeManager;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

@ContentView(R.layout.subscribe_my_infolist)
public class SubscribeMyListActivity extends BaseActivity {


    //////////和UI相关/////////////////////////////

    @ViewInject(R.id.top_back_btn)
    public Button backButton;

    @ViewInject(R.id.top_subscribe_btn)
    public Button subscribeButton;

    @ViewInject(R.id.top_title_txt)
    public TextView titleText;

    @ViewInject(R.id.my_subscribe_progressbar)
	ProgressBar progressBar;

    @ViewInject(R.id.my_subscribe_info_list)
	public SingleLayoutListView listView;

    @ViewInject(R.id.nodata_layout)
    private LinearLayout noDataLayout;

    private  MySubscribeAdapter adapter;

    /**
     * Created anew on each long press by showOptionDialog and null until then, which
     * RegisterHandler checks before dismissing it.
     */
    AlertDialog dialog;

    ////////////////成员变量/////////////////////////////////

    PreferenceHelper prefs;
    /**
     * Built in initData with handler as the target of its results, and shared with the dialog
     * listeners and RefreshListener.
     */
    protected SubscribeManager subscribeModel;
    private Handler registerHandler;
    protected Handler handler;
    /**
     * Index into subscribeList of the long-pressed row, already shifted down by one from the list
     * position.
     */
    int selectedPosition = 0;
    /**
     * Defaults to the device id, the same id registered in initData and passed to the category
     * screen.
     */
    public String loginId= AppConfig.deviceId;
    /**
     * Replaced on each refreshList with the manager's current subscriptions.
     */
    ArrayList subscribeList = new ArrayList();
    /**
     * Starts as an empty entity and is replaced on each long press.
     */
    SubscribeEntity selectedEntity = new SubscribeEntity();
    /**
     * Read from preferences in initParams. When it is false, initData registers the device instead
     * of loading data.
     */
    private boolean registered = false;
    /**
     * Static flag read by onResume: when it is true, the next resume re-reads the list and clears
     * the flag.
     */
    public static boolean needRefresh = false;


    ////////////////////加载数据相关代码///////////////////////////////////

    public void updateNoDataView(){
        // A null or empty list shows the no-data view. The list and the spinner are left unchanged
        // here.
        if(subscribeList!=null&&subscribeList.size()>0)
            noDataLayout.setVisibility(View.GONE);
        else
            noDataLayout.setVisibility(View.VISIBLE);
    }

    public void refreshList(){
        // The spinner and the list are switched only when rows exist, so an empty read leaves the
        // spinner up until a MySubscribeHandler message hides it.
        subscribeList = subscribeModel.getMySubscribes();
        if(subscribeList!=null&&subscribeList.size()>0){
            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        // The adapter gets the new list whether or not it has rows, so an emptied list clears the
        // rows shown.
        adapter.setItems(subscribeList);
    }

    /**
     * Starts three fetches, each answered by its own message to MySubscribeHandler.
     */
    public void loadData(){

        //加载索引列表
        subscribeModel.fetchClassifies();

        //加载对应资源列表
        subscribeModel.fetchResourceList();

        //加载我的订阅列表
        subscribeModel.fetchMySubscribes(loginId);
    }

    /**
     * Builds the pin and cancel dialog for selectedEntity, so MyItemLongClickListener sets that
     * field first.
     */
    final void showOptionDialog(){
        dialog = new AlertDialog.Builder(SubscribeMyListActivity.this).create();
        // Outside touches close the dialog until the cancel option turns this off while its
        // request runs.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        dialog.show();
        // 注意：该语句一定要放在show()后面
        window.setContentView(R.layout.subscribe_dialog);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager windowManager = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics); // 获取屏幕尺寸
        WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框当前的参数值
        // The width is 80% of the screen: a 1080-pixel-wide screen gives 864.
        params.width = (int) (metrics.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        window.setAttributes(params);

        TextView title = (TextView) window.findViewById(R.id.dialog_title);
        TextView stick = (TextView) window.findViewById(R.id.dialog_stick);
        TextView cancel = (TextView) window.findViewById(R.id.dialog_cancle);
        ProgressBar pBar = (ProgressBar) window.findViewById(R.id.dialog_progressbar);

        title.setText(selectedEntity.getResourceName());
        // A nonzero topid means the item is pinned, so the option reads as unpin.
        // DialogOptionClickListener uses the same test to choose the new topid.
        if(selectedEntity.getTopid()!=0)
            stick.setText(R.string.subscribe_top_cancle);
        else
            stick.setText(R.string.subscribe_top);
        // New listeners are bound on every call. The cancel listener also gets the dialog's
        // progress bar to show during its request.
        stick.setOnClickListener(new DialogOptionClickListener(SubscribeMyListActivity.this));
        cancel.setOnClickListener(new DialogCancelClickListener(SubscribeMyListActivity.this,pBar));
    }


    ///////////////////以下为IOC容器接口实现代码///////////////////////////////////
    @Override
    public void initViews() {
        backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
        subscribeButton.setVisibility(View.VISIBLE);
        titleText.setText(R.string.subscribe_my_title);

        // The spinner stays until refreshList finds rows or MySubscribeHandler gets a result.
        progressBar.setVisibility(View.VISIBLE);

        // Only pull-to-refresh is enabled, with no load-more paging.
        listView.setCanLoadMore(false);
        listView.setAutoLoadMore(false);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(true);
        listView.setDoRefreshOnUIChanged(false);
        listView.setOnRefreshListener(refreshListener);

        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);

        super.initViews();
    }

    @OnClick(R.id.top_back_btn)
    public void backClick(View v){
        SubscribeMyListActivity.this.onBackPressed();
    }
    /**
     * Opens the category screen with this screen's login id under the "loginid" extra, which that
     * screen's initParams reads.
     */
    @OnClick({R.id.top_subscribe_btn, 2131231407})
    public void subClick(View v){

        Intent intent = new Intent(SubscribeMyListActivity.this,SubscribeListActivity.class);
        intent.putExtra("loginid",loginId);
        openActivity(SubscribeMyListActivity.this,intent);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initData() {
        // Both handlers are created before the models that report to them.
        handler = new MySubscribeHandler(SubscribeMyListActivity.this);
        registerHandler = new  RegisterHandler(SubscribeMyListActivity.this);
        UserModel userModel = new UserModel(this, registerHandler);
        UserInfoEntity userInfo = new UserInfoEntity();
        subscribeModel = new SubscribeManager(this, handler);
        // registered holds the stored flag read in initParams. When it is false, a registration is
        // sent with the device id as both id and name, and loadData waits for RegisterHandler.
        if (!registered) {
            userInfo.setUserId(AppConfig.deviceId);
            userInfo.setUserName(AppConfig.deviceId);
            userInfo.setHeadUrl("");
            userInfo.setType("0");
            userModel.register(userInfo);
        }else{
            loadData();
        }
        // The answers to the requests above arrive later as handler messages, so refreshList below
        // shows only what the manager already holds locally.
        adapter = new MySubscribeAdapter(this,subscribeList);
        listView.setAdapter(adapter);
        refreshList();
        super.initData();
    }

    @Override
    public void initParams() {
        super.initParams();
        prefs = new PreferenceHelper(mContext,"jmport");
        // This reads the same "subscribeRegister" key in the "jmport" preferences that
        // RegisterHandler writes.
        registered = prefs.getBoolean("subscribeRegister",false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //先需求必要的数据变化

        if(needRefresh){
            // The list and empty view are redone, then the flag is reset, so one request causes
            // one reload.
            refreshList();
            updateNoDataView();
            needRefresh = false;
        }

    }

    //////////////////事件监听器//////////////////////

    public OnRefreshListener refreshListener = new RefreshListener(SubscribeMyListActivity.this);

    /**
     * Built at construction, before initViews attaches them to the list.
     */
    public AdapterView.OnItemClickListener itemClickListener =  new MyItemClickListener(SubscribeMyListActivity.this);

    public AdapterView.OnItemLongClickListener itemLongClickListener = new MyItemLongClickListener(SubscribeMyListActivity.this);


}
