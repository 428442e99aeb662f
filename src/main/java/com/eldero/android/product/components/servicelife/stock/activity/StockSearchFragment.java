/*
 * Shows the stock search screen: a market spinner, a code field, and a list of earlier searches
 * whose footer clears them. onCreateView inflates the layout and records whether the host is an
 * IndexFrameActivity and whether the fragment is nested. onActivityCreated then runs initViews
 * before initContent, because initContent uses the views that initViews looks up. The listener
 * classes in this package read and change the package-private fields directly. After a detail
 * screen returns, onActivityResult empties the code field and reruns initContent to reload the
 * history.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.servicelife.stock.adapter.StockSearchAdapter;
import com.eldero.android.product.components.servicelife.stock.model.StockDataLoader;
import com.eldero.android.product.components.servicelife.stock.model.StockEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class StockSearchFragment extends Fragment {

    private Button backButton;
    private TextView titleText;
    public RelativeLayout topLayout;
    public Button settingButton;
    private ArrayAdapter spinnerAdapter;
    private TextView searchButton;
    private TextView clearText;

    StockDataLoader stockLoader;
    /**
     * Replaced by the loader's result in initContent. StockSearchItemClickListener indexes this
     * list by the clicked position, so it must hold what the adapter shows.
     */
    ArrayList<StockEntity> stockList = new ArrayList<StockEntity>();
    StockSearchAdapter searchAdapter;
    String stockCode;
    /**
     * Order matters: StockSearchClickListener picks the market by spinner position and compares
     * the result against these exact strings.
     */
    String[] marketNames = {"上海股市", "深圳股市", "香港股市", "美国股市"};
    EditText codeEdit;
    Spinner marketSpinner;
    ListView searchListView;
    View footerView;

    protected View rootView;
    /**
     * Both flags default to true and are recomputed in onCreateView before initViews reads them.
     */
    protected boolean showTopLayout = true;
    protected boolean inIndexFrame = true;

    /**
     * 初始化控件
     *
     */
    private void initViews() {
        // The footer is inflated without a parent and attached to the list. The clear listener
        // removes it again, and initContent adds it back with the next stored stock.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.stock_searchlist_footview, null);
        clearText = (TextView) footerView.findViewById(R.id.stock_clear);
        clearText.setText("清除搜索记录");
        topLayout = (RelativeLayout) rootView.findViewById(R.id.top_rl);
        backButton = (Button) rootView.findViewById(R.id.top_back_btn);
        settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
        titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
        marketSpinner = (Spinner) rootView.findViewById(R.id.stock_spinner);
        codeEdit = (EditText) rootView.findViewById(R.id.stock_codes);
        searchButton = (TextView) rootView.findViewById(R.id.stock_search);
        searchListView = (ListView) rootView.findViewById(R.id.stock_searchlist);
        searchListView.addFooterView(footerView);

        titleText.setText("股票搜索");
        if (inIndexFrame) {
            backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
        } else {
            backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
            settingButton.setVisibility(View.GONE);
        }

        // Hidden again after the branch, so the setting button ends up gone whatever inIndexFrame
        // is.
        settingButton.setVisibility(View.GONE);
        if (showTopLayout) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载搜索记录并设置监听
     */
    @SuppressLint("HandlerLeak")
    private void initContent() {
        // Runs on first creation and again after each return from a detail screen, so the loader,
        // spinner adapter and all listeners are rebuilt every time.
        stockLoader = new StockDataLoader(getActivity(), null);
        spinnerAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, marketNames);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        marketSpinner.setAdapter(spinnerAdapter);
        stockList = stockLoader.getStocks();
        // With no stored stocks, no new adapter is set and any adapter already on the list stays
        // in place.
        if (stockList.size() > 0) {
            // The clear listener removed the footer; a reloaded history needs it back.
            if (searchListView.getFooterViewsCount() == 0) {
                searchListView.addFooterView(footerView);
            }
            searchAdapter = new StockSearchAdapter(stockList, getActivity());
            searchListView.setAdapter(searchAdapter);
        }
        backButton.setOnClickListener(new StockSearchBackListener(StockSearchFragment.this));
        settingButton.setOnClickListener(new StockSearchSettingListener(StockSearchFragment.this));
        searchButton.setOnClickListener(new StockSearchClickListener(StockSearchFragment.this));

        footerView.setOnClickListener(new StockSearchClearListener(StockSearchFragment.this));

        searchListView.setOnItemClickListener(new StockSearchItemClickListener(StockSearchFragment.this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.stock_search, container, false);
        if (getActivity() instanceof IndexFrameActivity) {
            inIndexFrame = true;
        } else {
            inIndexFrame = false;
        }
        // The top bar is shown only when this fragment sits directly in an activity rather than
        // inside a parent fragment.
        if (getParentFragment() == null) {
            showTopLayout = true;
        } else {
            showTopLayout = false;
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked, so any returning activity triggers the
        // reload.
        codeEdit.setText("");
        initContent();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initContent();

    }

}
