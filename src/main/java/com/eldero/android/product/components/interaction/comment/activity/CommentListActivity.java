/*
 * Shows a pull-to-refresh list of comments for the item named by the launching intent, and lets
 * the user write a new one in a dialog at the bottom of the screen. onCreate binds the views,
 * reads the intent and user, then starts the first load through CommentService. The pull and
 * load-more listeners set isRefresh or isLoadMore and call loadComments. ResultHandler receives
 * the service's messages and calls refreshCommentList. The dialog's listeners and text watcher
 * read and write this activity's package-level fields, so those fields are state shared across the
 * helper classes. A rightward fling on the list closes the screen.
 */
package com.eldero.android.product.components.interaction.comment.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.android.product.components.interaction.comment.adapter.CommentListAdapter;
import com.eldero.android.product.components.interaction.comment.service.CommentInfo;
import com.eldero.android.product.components.interaction.comment.service.CommentService;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 评论列表
 */
@SuppressLint("HandlerLeak")
public class CommentListActivity extends Activity implements View.OnClickListener, GestureDetector.OnGestureListener, View.OnTouchListener {

    public Button settingButton; // 设置按钮
    CommentService dataLoader; // 数据层服务
    /**
     * Replaced each time the write area is tapped; closed by CancelClickListener and by
     * ResultHandler when a submit result arrives.
     */
    AlertDialog commentDialog; // 弹出的评论对话框
    /**
     * The adapter is built with this same list instance, so it is only cleared and appended in
     * place and never reassigned.
     */
    ArrayList comments; // 评论数据列表
    SingleLayoutListView listView; // 上拉下拉刷新ListView

    private UserModel userManager; // 用户模型
    private UserInfoEntity userInfo; // 用户信息
    private CommentListAdapter adapter; // 数据适配器

    /**
     * lastText, cursorPosition and unsupportedInput are written by CommentTextWatcher so it can
     * restore the text when input is rejected.
     */
    String lastText; // 文本变化前的内容
    String userId; // 用户ID
    String titleId; // 标题ID
    String resourceId; // 资源ID
    String contentType; // 内容类型

    /**
     * Minimum swipe distances in pixels for closing by fling, scaled to the screen by
     * initDisplayMetrics.
     */
    private int horizontalSwipeThreshold;
    private int verticalSwipeThreshold;
    private Button backButton;
    private TextView titleText;
    private GestureDetector gestureDetector;
    private String pageCursor; // 分页游标：刷新时为“0”，加载更多时为最后一条评论的ID

    boolean unsupportedInput; // 是否输入不受支持的字符
    /**
     * The listeners, ResultHandler and the constructor always set these two as an opposite pair
     * before loadComments runs.
     */
    boolean isRefresh; // 是否刷新
    boolean isLoadMore; // 是否加载更多
    int cursorPosition; // 光标位置

    LinearLayout noDataLayout; // 没有数据的布局
    private LinearLayout writeLayout;
    private Handler resultHandler;
    /**
     * The latest page from the service; ResultHandler sets it and refreshCommentList merges it
     * into comments.
     */
    ArrayList loadedComments = new ArrayList();
    ProgressBar progressBar; // 加载进度
    /**
     * 0 for a refresh, 1 for load more; it is passed through to the service unchanged.
     */
    private int loadType = 0;

    public OnRefreshListener refreshListener = new PullRefreshListener(this);
    public OnLoadListener loadMoreListener = new LoadMoreListener(this);

    private final String patternSource = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){2,}|(……)|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    /**
     * CommentTextWatcher uses this with matches(), so a multi-character insertion must match the
     * whole pattern, start to end, or it is rejected.
     */
    Pattern pattern = Pattern.compile(patternSource);

    /**
     * These defaults hold until onCreate. initIntentAndUser may then set the three ids to null,
     * because getStringExtra returns null for a missing key.
     */
    public CommentListActivity() {
        comments = new ArrayList();
        titleId = "";
        resourceId = "";
        contentType = "";
        pageCursor = "";
        isRefresh = true;
        isLoadMore = false;
        loadType = 0;
        userId = "";
    }


    /**
     * 根据不同的设备，获取适合他们的参数
     */
    private void initDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        // Scales 80 px per 720 px of width and 150 px per 1280 px of height; for example, a
        // 1080x1920 screen gives 120 and 225.
        horizontalSwipeThreshold = dm.widthPixels * 80 / 720;
        verticalSwipeThreshold = height * 150 / 1280;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The thresholds must be set before any touch can reach onFling.
        initDisplayMetrics();
        listView = (SingleLayoutListView) findViewById(R.id.comment_list);
        backButton = (Button) findViewById(R.id.top_back_btn);
        settingButton = (Button) findViewById(R.id.top_setting_btn);
        titleText = (TextView) findViewById(R.id.top_title_txt);
        writeLayout = (LinearLayout) findViewById(R.id.comment_write_linear);
        noDataLayout = (LinearLayout) findViewById(R.id.comment_nodata);
        progressBar = (ProgressBar) findViewById(R.id.comment_progressbar);

        titleText.setText(R.string.comment_title);
        backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
        settingButton.setVisibility(View.GONE);
        // The list calls loadMoreListener by itself when scrolled to the end, and calls
        // refreshListener when pulled down.
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(false);
        listView.setDoRefreshOnUIChanged(false);
        // Touches on the list feed the gesture detector, so a fling over the list can close the
        // screen.
        listView.setOnTouchListener(this);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnLoadListener(loadMoreListener);

        backButton.setOnClickListener(this);
        writeLayout.setOnClickListener(this);
    }

    /**
     * 初始化组件
     */
    private void initComponents() {
        // The intent ids must be read before the first load below uses them.
        initIntentAndUser();
        gestureDetector = new GestureDetector(this, this);
        this.gestureDetector.setIsLongpressEnabled(true);
        resultHandler = new ResultHandler(this);
        // The adapter keeps a reference to comments, which refreshCommentList edits in place.
        adapter = new CommentListAdapter(this, comments);
        listView.setAdapter(adapter);
        // The service gets resultHandler, whose handleMessage checks CommentService's message
        // codes.
        dataLoader = new CommentService(this, resultHandler);
        // The spinner stays visible until ResultHandler hides it on the first message.
        progressBar.setVisibility(View.VISIBLE);
        loadComments();
    }

    /**
     * 加载评论
     */
    final void loadComments() {
        // A refresh always starts from cursor "0"; load more continues after the last comment
        // shown. If the list is empty during load more, pageCursor keeps its previous value, such
        // as "0" from the first load. If neither flag is set, the previous cursor and loadType are
        // reused.
        if (isRefresh) {
            loadType = 0;
            pageCursor = "0";
        } else if (isLoadMore) {
            if (comments != null && comments.size() > 0) {
                pageCursor = ((CommentInfo) comments.get(comments.size() - 1)).getCommentId();
            }
            loadType = 1;
        }
        dataLoader.loadComments(titleId, resourceId, pageCursor, contentType, loadType);
    }

    /**
     * 刷新评论
     */
    final void refreshCommentList() {
        // A refresh replaces the list, while load more appends the new page after the current
        // items.
        if (isRefresh) {
            comments.clear();
        }
        comments.addAll(loadedComments);
        // The empty view is shown only when the merged list has no items.
        if (comments.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示提交评论的对话框
     */
    @SuppressWarnings("deprecation")
    private void showCommentDialog() {

        // 创建AlertDialog (包含对话框背景和窗体)
        commentDialog = new AlertDialog.Builder(this).create();
        // A new dialog is built on every tap, and commentDialog then refers only to the newest
        // one.
        commentDialog.setCanceledOnTouchOutside(true);
        Window window = commentDialog.getWindow();
        // AlertDialog installs its own layout when it is first shown, so the custom content is set
        // only after show().
        commentDialog.show();
        window.setContentView(R.layout.comment_dialog); // 设置对话框出现的界面
        window.setGravity(Gravity.BOTTOM); // 设置gravity为BOTTOM，使对话框出现在屏幕底部
        window.setWindowAnimations(R.style.GeneralDialogAnimation); // 为Window窗体设置动画效果
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); // 清除FLAG_ALT_FOCUSABLE_IM标志，让对话框中的输入框可以调出软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 设置对话框可以调用软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 让软键盘自动显示
        Display display = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams = window.getAttributes();// 取得窗口属性
        // 窗口的宽度充满全屏
        layoutParams.width = display.getWidth();
        // 将窗口设置到Activity中
        window.setAttributes(layoutParams);

        // 对窗体各个组件进行初始化
        ImageView cancle = (ImageView) window.findViewById(R.id.cancle);
        ImageView submit = (ImageView) window.findViewById(R.id.submit);
        // The watcher and the submit listener keep these views for the life of the dialog.
        final EditText inputText = (EditText) window.findViewById(R.id.comment_edit);
        final TextView changeText = (TextView) window.findViewById(R.id.change_text_num);

        /**
         * 提交按钮的点击监听事件
         */
        View.OnClickListener submitListener = new SubmitClickListener(this, inputText);

        /**
         * 取消按钮的点击监听事件
         */
        View.OnClickListener cancelListener = new CancelClickListener(this);

        /**
         * 对输入内容的校验
         */
        TextWatcher watcher = new CommentTextWatcher(this, inputText, changeText);

        submit.setOnClickListener(submitListener);
        cancle.setOnClickListener(cancelListener);
        inputText.addTextChangedListener(watcher);
    }

    /**
     * 获取意图参数和当前用户
     */
    public void initIntentAndUser() {
        Intent intent = getIntent();
        // Without an intent, the ids keep their empty defaults from the constructor.
        if (intent != null) {
            titleId = intent.getStringExtra("titleid");
            resourceId = intent.getStringExtra("resourceid");
            contentType = intent.getStringExtra("ctype");
        }
        userManager = new UserModel(this, null);
        userInfo = userManager.getUserInfo();
        // With no stored user, userId stays empty and is sent that way on submit.
        if (null != userInfo) {
            userId = userInfo.getUserId();
        }
    }

    /**
     * 监听onclick事件
     */
    @Override
    public void onClick(View v) {
        // The back button and a rightward fling both close the screen with the same exit
        // animation.
        if (v.getId() == R.id.top_back_btn) {
            finish();
            overridePendingTransition(0, R.anim.activity_out);
        } else if (v.getId() == R.id.comment_write_linear) {
            showCommentDialog();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_infolist);
        // Views must be bound first, because initComponents uses listView and progressBar.
        initViews();
        initComponents();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 向右滑动关闭页面
        if (!(e1.getX() - e2.getX() > this.horizontalSwipeThreshold)
                && e2.getX() - e1.getX() > this.horizontalSwipeThreshold
                && Math.abs(velocityX) > 5.0 && Math.abs((e2.getY() - e1.getY())) <= verticalSwipeThreshold) {
            // Closes only for a rightward move longer than horizontalSwipeThreshold, with
            // horizontal speed above 5 px/s and vertical drift no greater than
            // verticalSwipeThreshold. For example, on a 720x1280 screen a fling 100 px right and
            // 50 px down closes the screen, but one 100 px right and 200 px down does not.
            finish();
            overridePendingTransition(0, R.anim.activity_out);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every callback here returns false, so the event is reported as unhandled and the list
        // still scrolls and refreshes normally.
        return gestureDetector.onTouchEvent(event);
    }

}
