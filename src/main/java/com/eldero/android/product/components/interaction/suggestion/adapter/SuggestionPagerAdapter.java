/*
 * Builds one WebView per solicitation up front and shows them as ViewPager pages, fetching a
 * page's HTML each time the pager instantiates it. instantiateItem asks a new
 * SolicitationPresenter to loadPage with the position and solicitation id, and the reply goes to
 * SuggestionPagerHandler, which calls loadHtml with that position. The page count is fixed by the
 * list size at construction.
 */
package com.eldero.android.product.components.interaction.suggestion.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationItem;
import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationPresenter;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 意见征集详情页适配器
 */

public class SuggestionPagerAdapter extends PagerAdapter {

    private ArrayList ideas = new ArrayList();
    /**
     * Index i holds the WebView for ideas[i]; views stay in this list after destroyItem and are
     * reused.
     */
    private ArrayList webViews = new ArrayList();
    private Activity activity;
    private SolicitationPresenter model;
    private Handler handler;
    private WebView webView;

    @SuppressLint("HandlerLeak")
    public SuggestionPagerAdapter(Activity activity, ArrayList ideaList){
        this.activity= activity;
        this.ideas = ideaList;
        // The WebViews are created before the handler; nothing loads until instantiateItem runs.
        initWebViews(ideas);
        handler = new SuggestionPagerHandler(this);
    }

    /**
     * Called by SuggestionPagerHandler; it clears the old content, then loads the HTML as UTF-8
     * text with empty base and history URLs.
     */
    void loadHtml(String html,int pos){
        ((WebView) webViews.get(pos)).clearView();
        ((WebView) webViews.get(pos)).loadDataWithBaseURL("", html, "text/html", "utf-8","");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private WebView createWebView(){
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.suggestion_webview, null);
        WebView webView= (WebView) view.findViewById(R.id.content_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Colour 0 is fully transparent, so whatever lies behind the WebView shows through.
        webView.setBackgroundColor(0);
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setVerticalScrollBarEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webView.setLongClickable(true);
        return webView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each instantiation fetches the page again, so swiping back to a page removed by
        // destroyItem reloads its HTML.
        model = new SolicitationPresenter(activity, handler);
        model.loadPage(position,((SolicitationItem)ideas.get(position)).getSolicitationId());
        ((ViewPager) container).addView((View) webViews.get(position));
        // The WebView itself serves as the page key, which matches the identity test in
        // isViewFromObject.
        return webViews.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) webViews.get(position));

    }

    public void setWebView(WebView webView){
        this.webView = webView;
    }

    public void initWebViews(ArrayList ideas){
        for(int i=0;i<ideas.size();i++){
            webViews.add(createWebView());
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // Fixed when the adapter is built; items added to the list later add no pages unless
        // initWebViews runs again.
        return webViews.size();
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        // Records the WebView of the current page in the webView field.
        setWebView((WebView) object);
    }
}
