/*
 * Home screen of the mailbox feature, with four entries for writing, listing, searching and help,
 * and a top bar with back and setting buttons. onCreateView inflates the layout and picks showBack
 * and showTop from the host, then onActivityCreated reads the arguments, binds views and wires
 * listeners, in that order. The listener classes reach back into the package-visible fields
 * (sysId, userManager, settingButton, departments). Writing runs in two steps: WriteClickListener
 * asks the model to load departments, and LeaderMailFragmentHandler stores the result and calls
 * openWriteOrDepartment to choose the screen.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.android.product.components.interaction.leaderMail.model.MailContact;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 领导信箱首页
 *
 */

    public class LeaderMailFragment extends Fragment {
    /**
     * Stays "" until readArguments finds a bundle; a bundle without "sysid" gives "1". The list
     * and search screens receive this value.
     */
    public String sysId = "";

    public Button settingButton;

    public TextView titleText;
    public RelativeLayout writeLayout;
    public RelativeLayout listLayout;
    public RelativeLayout searchLayout;
    public RelativeLayout helpLayout;
    /**
     * Shared with the write, logout and logout-confirm listeners, which call its loadGroups,
     * isLoggedIn and logout.
     */
    LeaderMailModel userManager;
    /**
     * Raw list set only by LeaderMailFragmentHandler on arg1 == 0; its elements are cast to
     * MailContact when read.
     */
    ArrayList departments;
    private View rootView;
    public RelativeLayout topLayout;
    /**
     * Both flags default to true and are overwritten in onCreateView before initViews reads them.
     */
    protected boolean showTop = true;
    private String title;
    private Handler handler;
    public Button backButton;
    protected boolean showBack = true;

    /**
     * Needs rootView from onCreateView, so it must run after that.
     */
    private void initViews() {
        backButton = (Button) rootView.findViewById(R.id.top_back_btn);
        settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.top_rl);
        titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
        writeLayout = (RelativeLayout)rootView.findViewById(R.id.leadermailbox_write);
        listLayout = (RelativeLayout)rootView.findViewById(R.id.leadermailbox_list);
        searchLayout = (RelativeLayout)rootView.findViewById(R.id.leadermailbox_search);
        helpLayout = (RelativeLayout)rootView.findViewById(R.id.leadermailbox_help);
        // showBack is set in onCreateView(). Outside IndexFrameActivity the arrow back button is used and the
        // login button is hidden.
        if(showBack){
            backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
        }else {
            backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
            settingButton.setVisibility(View.GONE);
        }

        // title is null when the fragment got no arguments bundle.
        titleText.setText(title);
        if (showTop) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }

    /**
     * handler is assigned before the model kept in userManager is built, so that model holds the
     * LeaderMailFragmentHandler.
     */
    @SuppressLint("HandlerLeak")
    private void initListeners() {
        userManager = new LeaderMailModel(getActivity(), handler);
        handler = new LeaderMailFragmentHandler(this);
        userManager = new LeaderMailModel(getActivity(), handler);
        backButton.setOnClickListener(new BackClickListener(this));
        settingButton.setOnClickListener(new LogoutClickListener(this));
        writeLayout.setOnClickListener(new WriteClickListener(this));
        listLayout.setOnClickListener(new MailboxListClickListener(this));
        searchLayout.setOnClickListener(new MailboxSearchClickListener(this));
        helpLayout.setOnClickListener(new MailboxHelpClickListener(this));
        // The label is set on every wiring, whether or not a user is logged in.
        settingButton.setText("登  录");
    }

    /**
     * Only which == 0 opens a screen. If the first loaded entry carries an error code (the
     * mailbox has no departments), write directly; department entries carry none, so choose a
     * department first; if nothing loaded, write anyway.
     */
    void openWriteOrDepartment(int which) {
        Intent intent = new Intent();
        if (which == 0) {
            if (departments != null && departments.size() > 0) {// 已经加载成功部门

                if (((MailContact) departments.get(0)).getErrorCode() != null
                        && !"".equals(((MailContact) departments.get(0)).getErrorCode())) {//可以直接写信
                    intent.setClass(getActivity(), LeaderMailWrite.class);
                } else {// 需要选择部门
                    intent.setClass(getActivity(), LeaderMailXuanzebumen.class);
                    // The whole loaded list is passed so the department screen can show it.
                    intent.putExtra("buMenEntities", departments);
                }
            } else {// 部门还没有加载成功
                intent.setClass(getActivity(), LeaderMailWrite.class);
            }
            // Both branches open the chosen screen with activity_in and no exit animation.
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_in, 0);
        }
    }

    /**
     * The getString overload with a default needs API 12, hence the lint suppression. Without
     * arguments sysId, title and AppConfig.mailSysId are left as they were.
     */
    @SuppressLint("NewApi")
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            sysId = args.getString("sysid", "1");
            title = args.getString("title", "");
            AppConfig.mailSysId = sysId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the view is attached by the fragment machinery after return.
        rootView = inflater.inflate(R.layout.leadermail, null);
        // BackClickListener makes the same host check when deciding between opening the left menu
        // and finishing the activity.
        if (getActivity() instanceof IndexFrameActivity) {
            showBack = true;
        } else {
            showBack = false;
        }
        // The top bar shows only when getParentFragment() returns null.
        if (getParentFragment() == null) {
            showTop = true;
        } else {
            showTop = false;
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: readArguments sets title before initViews shows it, and initViews finds
        // the buttons before initListeners attaches to them.
        super.onActivityCreated(savedInstanceState);
        this.readArguments();
        this.initViews();
        this.initListeners();
    }
}
