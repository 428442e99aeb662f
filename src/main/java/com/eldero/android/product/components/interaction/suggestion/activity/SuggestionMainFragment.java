/*
 * Shows the solicitation list inside a fragment, with pull-to-refresh, automatic load-more, and a
 * tap that opens SuggestionDetailActivity. onCreateView inflates the layout, then initViews binds
 * views and listeners, then initData builds SuggestionMainHandler and the presenter and calls
 * loadFirstPage. loadFirstPage sets an adapter over the list returned by createEmptyList. Every
 * fetch goes through loadIdeas to requestSolicitationList, and SuggestionMainHandler passes the
 * rows of REQUEST_LIST replies to showIdeas.
 */
package com.eldero.android.product.components.interaction.suggestion.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.interaction.suggestion.adapter.SuggestionMainListAdapter;
import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationItem;
import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationPresenter;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 意见征集主界面
 */
@SuppressLint("HandlerLeak")
public class SuggestionMainFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        OnLoadListener, OnRefreshListener {

    /**
     * Package-private for SuggestionMainHandler, which ends the loading indicators on it.
     */
    SingleLayoutListView listView;
    private SuggestionMainListAdapter adapter;
    private SolicitationPresenter model;
    private Button backButton;
    public Button settingButton;
    private TextView titleView;
    private View headView;
    private View rootView;
    private Handler handler;
    /**
     * Shared with the adapter after loadFirstPage; showIdeas only changes it in place, and
     * onItemClick passes it whole to the detail screen.
     */
    private ArrayList ideas = new ArrayList();
    private ArrayList newIdeas = new ArrayList();
    private boolean isRefresh = true;
    private boolean isLoadMore = false;
    /**
     * Chooses the load-more cursor: 1 sends the last item's topId and orderId, 2 sends its time.
     */
    private int category = 1; //征集类型
    private String lastTopId = "";
    private String lastOrderId = "";
    private String lastTime = "";
    private String ideaKey = "";
    /**
     * The preferences file "flags", read for "ideakey" before each request.
     */
    private SharedPreferences prefs;
    private int loadType=1; //加载列表类型
    private int page=1;
    private int pageSize=10;


    private void initViews(){
        listView = (SingleLayoutListView) rootView.findViewById(R.id.idealevy_listview);
        backButton = (Button) rootView.findViewById(R.id.top_back_btn);
        settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
        titleView = (TextView) rootView.findViewById(R.id.top_title_txt);
        // Inflated without a parent and added as a list header, so list positions in onItemClick
        // do not equal indexes into ideas.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.suggestion_headview, null);
        listView.addHeaderView(headView);
        titleView.setText("意见征集");
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(false);
        listView.setDoRefreshOnUIChanged(false);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }

    private void initData(){
        handler = new SuggestionMainHandler(this);
        prefs = getActivity().getSharedPreferences("flags",Context.MODE_PRIVATE);
        model=new SolicitationPresenter(getActivity(), handler);
        loadFirstPage();
    }

    /**
     * The list from createEmptyList becomes both ideas and the adapter's list, so later appends
     * through showIdeas appear in this adapter.
     */
    private void loadFirstPage() {
        page=1;
        ideas = model.createEmptyList(category,page,pageSize);
        adapter=new SuggestionMainListAdapter(getActivity(),ideas);
        listView.setAdapter(adapter);
        loadIdeas();
    }

    private void loadIdeas(){
        // Read on every request, so a value stored later under "ideakey" applies to the next load;
        // it is "0" when unset.
        ideaKey = prefs.getString("ideakey", "0");
        lastTopId = "";
        lastOrderId = "";
        lastTime = "";
        // Example: with category 1 and 10 rows shown, a load-more sends loadType 2 with row 10's
        // topId and orderId, and a refresh sends loadType 1 with three empty cursors.
        if(isRefresh){
            loadType=1;
        }else if(isLoadMore){
            if(category==1&&ideas.size()>0){
                lastTopId = ((SolicitationItem) ideas.get(ideas.size() - 1)).getTopId();
                lastOrderId = ((SolicitationItem) ideas.get(ideas.size() - 1)).getOrderId();
            }
            if(category==2&&ideas.size()>0){
                lastTime = ((SolicitationItem) ideas.get(ideas.size() - 1)).getTime();
            }
            loadType=2;
        }
        model.requestSolicitationList(category,lastTopId,lastOrderId,lastTime,ideaKey,loadType,pageSize);
    }

    /**
     * Shows the rows of a list reply. A refresh clears the list first, and a load-more appends.
     */
    final void showIdeas(ArrayList rows){
        if(isRefresh){
            ideas.clear();
        }
        newIdeas = rows;
        ideas.addAll(newIdeas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before initData, because loadFirstPage sets the adapter on listView.
        rootView = inflater.inflate(R.layout.suggestion_list, container, false);
        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        isLoadMore = false;
        page=1;
        loadIdeas();
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        isRefresh = false;
        page++;
        loadIdeas();
    }

    @Override
    public void onClick(View v) {
        // Outside IndexFrameActivity there are no menus: back closes the screen.
        if (!(getActivity() instanceof IndexFrameActivity)) {
            if (v.getId() == R.id.top_back_btn) {
                getActivity().finish();
            }
            return;
        }
        // Inside IndexFrameActivity the back button opens the left menu and the setting button
        // opens the right menu; the screen stays open.
        IndexFrameActivity indexFrame = (IndexFrameActivity) getActivity();
        if (v.getId() == R.id.top_back_btn) {
            indexFrame.showLeftMenu();
        } else if (v.getId() == R.id.top_setting_btn) {
            indexFrame.showRightMenu();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 1 opens nothing; any other position p opens item p - 2, so position 2 shows
        // ideas[0]. The whole list is sent so the detail pager can swipe through it.
        if (position != 1) {
            Intent intent = new Intent(getActivity(), SuggestionDetailActivity.class);
            intent.putExtra("ideaLevyList", ideas);
            intent.putExtra("position", position - 2);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_in, 0);
        }
    }
}
