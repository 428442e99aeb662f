/*
 * Shows solicitations one per page in a ViewPager, starting at the index passed in the intent,
 * with buttons that open the opinion list or the commit form for the page on screen. ideaList,
 * position and commitButton are shared with SuggestionPageChangeListener, which updates position
 * on each swipe. The listener and initData apply the same rule to the commit button. onClick reads
 * position at tap time, so both actions follow the visible page.
 */
package com.eldero.android.product.components.interaction.suggestion.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.interaction.suggestion.adapter.SuggestionPagerAdapter;
import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationItem;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 意见征集详情页
 */
@SuppressLint("HandlerLeak")
public class SuggestionDetailActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager pager;
    private Button backButton;
    private Button listButton;
    Button commitButton;
    /**
     * Raw list of SolicitationItem, replaced in initData by the "ideaLevyList" extra; it must be
     * non-null and hold an item at position, or the lookup in initData throws.
     */
    ArrayList ideaList = new ArrayList();
    /**
     * Index of the page on screen; it starts from the "position" extra, or 0 when that extra is
     * absent.
     */
    int position;
    private SuggestionPagerAdapter adapter;
    /**
     * Created at field initialisation with this activity as owner, but attached to the pager only
     * in initPager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new SuggestionPageChangeListener(this);

    protected void initViews(){
        pager = (ViewPager) findViewById(R.id.content_viewpager);
        backButton = (Button) findViewById(R.id.idealevy_back);
        listButton = (Button) findViewById(R.id.idealevy_idealist);
        commitButton = (Button) findViewById(R.id.idealevy_commit);
        backButton.setOnClickListener(this);
        listButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    /**
     * initData must run before the adapter is built, because it fills ideaList and position. It
     * also needs commitButton, so initViews has to run first. setCurrentItem only takes effect
     * after setAdapter.
     */
    private void initPager(){
        initData();
        adapter = new SuggestionPagerAdapter(this,ideaList);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        pager.setOnPageChangeListener(pageChangeListener);
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        ideaList = (ArrayList) intent.getSerializableExtra("ideaLevyList");
        position = intent.getIntExtra("position",0);
        // An item with state "2" hides the commit button; any other state, including null, shows
        // it.
        if("2".equals(((SolicitationItem) ideaList.get(position)).getState())){
            commitButton.setVisibility(View.GONE);
        }else{
            commitButton.setVisibility(View.VISIBLE);
        }
        super.initData();
    }

    @Override
    public void onClick(View v) {
        // Both target screens read this "solicitationId" extra, taken from the item at the current
        // position.
        Intent intent = new Intent();
        intent.putExtra(
                "solicitationId",
                ((SolicitationItem) ideaList.get(position))
                        .getSolicitationId());
        if (v.getId() == R.id.idealevy_idealist) {
            intent.setClass(SuggestionDetailActivity.this,
                    SuggestionListActivity.class);
            startActivity(intent);
            // The new screen slides in with activity_in and the old one is not animated; back uses
            // the reverse pair.
            overridePendingTransition(R.anim.activity_in, 0);

        } else if (v.getId() == R.id.idealevy_commit) {
            intent.setClass(SuggestionDetailActivity.this,
                    SuggestionCommitActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_in, 0);

        } else if (v.getId() == R.id.idealevy_back) {
            finish();
            overridePendingTransition(0, R.anim.activity_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestion_detail);
        initViews();
        initPager();
    }
}
