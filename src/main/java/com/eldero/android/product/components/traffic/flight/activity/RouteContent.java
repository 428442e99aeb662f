/*
 * Shows one flight's status details, picked by index from a list passed in the intent, as a
 * generated HTML page in a WebView. onCreate finds the views, reads the list, date, position and
 * title from the intent, configures the WebView and then loads the content. That order matters:
 * the title needs the views, and the content needs the list and the enabled settings. buildHtml
 * turns the chosen FlightInfo into a two-column table of HTML-escaped fields, and loadHtml
 * rewrites its font sizes before loading it.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.product.net.AppConfig;
import com.eldero.android.product.components.traffic.flight.query.FlightInfo;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class RouteContent extends Activity
{
    private Button backButton;
    private TextView titleText;

    private WebView contentWebView;
    /**
     * screenWidth and density are refreshed by initScreenMetrics on each buildHtml call and are
     * used only for the img max-width rule.
     */
    private int screenWidth;
    private double density;
    /**
     * Replaced by the intent's "routeList" extra in readIntentExtras; position picks the entry to
     * show and defaults to 0.
     */
    private ArrayList routeList = new ArrayList();
    private int position;
    private String date;

    /**
     * Builds the page by string concatenation: a head with viewport, script and CSS, then a
     * borderless table whose rows pair departure values on the left with arrival values on the
     * right. Each displayed field from routeInfo passes through htmlText first, so markup
     * characters in the flight data show as text.
     */
    private String buildHtml(FlightInfo routeInfo)
    {
        String html = "";
        // Metrics are read here, before the img rule below uses screenWidth and density.
        this.initScreenMetrics();

        // 标题
        String flightNo = htmlText(routeInfo.getName());
        String flightDate = htmlText(date);
        String company = htmlText(routeInfo.getComplany());

        String airModel = htmlText(routeInfo.getAirModel());

        // The meal flag is compared raw: "1" yields yes, "0" yields no, and any other value, null
        // included, leaves the row empty.
        String isMeal = routeInfo.getFood();
        String mealText = "";
        if ("1".equals(isMeal))
        {
            mealText = "是否提供餐食：是";
        }
        else if ("0".equals(isMeal))
        {
            mealText = "是否提供餐食：否";
        }

        String onTimeRate = htmlText(routeInfo.getOnTimeRate());

        String startAirport = htmlText(routeInfo.getDepCode());
        String arriveAirport = htmlText(routeInfo.getArrCode());
        String startCity = htmlText(routeInfo.getStart());
        String arriveCity = htmlText(routeInfo.getEnd());
        String planStartTime = htmlText(routeInfo.getDepTime());
        String planArriveTime = htmlText(routeInfo.getArrTime());
        String actualStartTime = htmlText(routeInfo.getDActual());
        String actualArriveTime = htmlText(routeInfo.getAActual());
        String startStatus = htmlText(routeInfo.getDepTrafficState());
        String arriveStatus = htmlText(routeInfo.getArrTrafficState());
        String startTemperate = htmlText(routeInfo.getDepTemperature());
        String arriveTemperate = htmlText(routeInfo.getArrTemperature());

        html += "<html><head>";
        html += "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>";
        // geturls gathers every img src into one string joined by ';' and passes it to
        // window.methods.getUrl; the page defines the function but does not call it itself.
        html += "<script type=\"text/javascript\">" + "" + "function geturls() {"
                + "var images = document.getElementsByTagName('img');" + "var list = '';"
                + "for (var i = 0; i < images.length; i++) {" + "list += images[i].src + \";\";" + "}"
                + "window.methods.getUrl(list);" + "}</script>";
        html += "<style type=\"text/css\">";
        html += "body {" + "margin-top: 20px;" + "margin-left: 10px;"
                + "margin-right: 10px;" + "line-height: " + AppConfig.lineHeight + ";";
        html += "font-family: KannadaSangamMN;" + "font-color: #555555;";
        html += "word-wrap: break-word;" + "overflow: auto;" + "background-color: transparent; }";
        // Example: 1080 px wide at 480 dpi gives density 3, so 1080 / 3 - 30 = 330. The sum is a
        // double, so it is written as 330.0.
        html += "img {" + "padding: 0px;" + "border: 0px solid #eee;" + "max-width: " + (screenWidth / density - 30)
                + ";}";
        html += "a {text-decoration: none;}";
        html += "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}";
        html += "</style>";

        html += "</head>";
        html += "<body>";
        html += "<table border=\"0\" width=\"100%\">";

        html += "<tr>";

        html += "<td width=\"50%\" valign=\"middle\">";
        // Each text div's font size is written as "size: " plus AppConfig.textSizeMedium, the
        // exact text that loadHtml later replaces.
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #333333;\">" + flightNo + "</div>";
        html += "</td>";
        html += "<td width=\"50%\" valign=\"middle\" align='right'>";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #333333;\">" + flightDate + "</div>";
        html += "</td>";

        html += "</tr>";

        html += "<tr>";
        html += "<td width=\"50%\" valign=\"middle\">";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #808080;\">" + company + "</div>";
        html += "</td>";
        html += "<td width=\"50%\" valign=\"middle\" align='right'>";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #808080;\">" + airModel
                + "</div>";
        html += "</td>";
        html += "</tr>";

        html += "<tr>";
        html += "<td>";
        // mealText is a fixed string, so it goes in unescaped; this row and the next have a single
        // cell.
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #333333;\">" + mealText + "</div>";
        html += "</td>";
        html += "</tr>";

        html += "<tr>";
        html += "<td>";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #333333;\">" + "准点率："
                + onTimeRate + "</div>";
        html += "</td>";
        html += "</tr>";

        html += "<tr>";
        html += "<td width=\"50%\" valign=\"middle\" align='center'>";
        html += "<div style=\"\">";
        // The departure and arrival icons come from the app's asset folder.
        html += "<img alt=\"\" src=\"file:///android_asset/images/airup.png\" >";
        html += "</div>";
        html += "</td>";
        html += "<td width=\"50%\" valign=\"middle\" align='center'>";
        html += "<div style=\"\">";
        html += "<img alt=\"\" src=\"file:///android_asset/images/airdown.png\" >";
        html += "</div>";
        html += "</td>";
        html += "</tr>";

        html += "<tr>";
        html += "<td width=\"50%\" valign=\"middle\" align='center'>";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #333333;\">" + startAirport
                + "</div>";
        html += "</td>";
        html += "<td width=\"50%\" valign=\"middle\" align='center'>";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #333333;\">" + arriveAirport
                + "</div>";
        html += "</td>";
        html += "</tr>";

        html += "<tr>";
        html += "<td width=\"50%\" valign=\"middle\" align='center'>";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #333333;\">" + startCity + "</div>";
        html += "</td>";
        html += "<td width=\"50%\" valign=\"middle\" align='center'>";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #333333;\">" + arriveCity + "</div>";
        html += "</td>";
        html += "</tr>";

        html += "<tr>";
        html += "<td width=\"50%\" valign=\"middle\" align='center'>";
        // Scheduled and actual times each get a label line above the value.
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #808080;\">" + "计划 <br />"
                + planStartTime + "</div>";
        html += "</td>";
        html += "<td width=\"50%\" valign=\"middle\" align='center'>";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #808080;\">" + "计划 <br />"
                + planArriveTime + "</div>";
        html += "</td>";
        html += "</tr>";

        html += "<tr>";
        html += "<td width=\"50%\" valign=\"middle\" align='center'>";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #333333;\">" + "实际 <br />"
                + actualStartTime + "</div>";
        html += "</td>";
        html += "<td width=\"50%\" valign=\"middle\" align='center'>";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #333333;\">" + "实际 <br />"
                + actualArriveTime + "</div>";
        html += "</td>";
        html += "</tr>";

        html += "<tr>";
        html += "<td width=\"50%\" valign=\"middle\" align='center'>";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #333333;\">" + startStatus + "</div>";
        html += "</td>";
        html += "<td width=\"50%\" valign=\"middle\" align='center'>";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #333333;\">" + arriveStatus + "</div>";
        html += "</td>";
        html += "</tr>";

        html += "<tr>";
        html += "<td width=\"50%\" valign=\"middle\" align='center'>";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #333333;\">" + startTemperate
                + "</div>";
        html += "</td>";
        html += "<td width=\"50%\" valign=\"middle\" align='center'>";
        html += "<div style=\"font-size: " + AppConfig.textSizeMedium + ";color: #333333;\">" + arriveTemperate
                + "</div>";
        html += "</td>";
        html += "</tr>";

        html += "</table>";
        html += "</body>";
        html += "</html>";
        return html;
    }

    /**
     * String.valueOf turns a null field into the text "null", so a missing value never throws here
     * and shows as that word; htmlEncode then escapes characters such as < > & and quotes.
     */
    private static String htmlText(String value)
    {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    private void loadHtml(String html)
    {
        // Clears the previous page before the new one is loaded.
        contentWebView.clearView();
        // The text "outime" or an empty string loads the bundled outime.html page instead of the
        // generated markup.
        if ("outime".equals(html) || "".equals(html))
        {
            contentWebView.loadUrl("file:///android_asset/outime.html");
        }
        else
        {
            // Rewrites every medium font size to 18px. replaceAll reads its first argument as a
            // regular expression, so characters in AppConfig.textSizeMedium are taken as regex
            // syntax.
            html = html.replaceAll("size: " + AppConfig.textSizeMedium, "size: 18px");
            // Empty base and history URLs; the text is loaded as UTF-8 HTML.
            contentWebView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
        }
    }

    private void initViews()
    {
        backButton = (Button) findViewById(R.id.top_back_btn);
        titleText = (TextView) findViewById(R.id.top_title_txt);
        contentWebView = (WebView) findViewById(R.id.content_webview);
    }

    private void loadContent()
    {
        // routeList.get(position) throws IndexOutOfBoundsException when position is outside the
        // list, and a null list from the intent would fail here too.
        String contentStr = buildHtml((FlightInfo) routeList.get(this.position));
        loadHtml(contentStr);
        // The back-button handler is set here, after the content load, rather than in initViews.
        backButton.setOnClickListener(new RouteContentCloseListener(this));
    }

    private void initScreenMetrics()
    {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // 240 dpi gives 1.5 and 480 dpi gives 3. Any result of 1 or less is replaced by 1.5.
        density = metric.densityDpi / 160.0;
        if (density <= 1)
        {
            density = 1.5;
        }
        // widthPixels is the raw pixel width, which the img rule later divides by density.
        screenWidth = metric.widthPixels;
    }

    private void readIntentExtras()
    {
        Intent intent = this.getIntent();
        // The list must arrive as a Serializable ArrayList under "routeList"; the date comes from
        // "time" and the index from "position".
        this.routeList = (ArrayList) intent.getSerializableExtra("routeList");
        this.date = intent.getStringExtra("time");
        this.position = intent.getIntExtra("position", 0);
        // Needs titleText, so initViews must run first.
        titleText.setText(intent.getStringExtra("title"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView()
    {
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        contentWebView.setVerticalScrollBarEnabled(false);
        contentWebView.setLongClickable(true);

        WebSettings webSettings = contentWebView.getSettings();
        // Network images are allowed and images load automatically; the wide viewport with
        // overview mode fits the page to the screen width.
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);

        // JavaScript must be on for the page's geturls script to run.
        webSettings.setJavaScriptEnabled(true);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_content);

        // Order matters: views come before reading the extras, which sets the title, and WebView
        // setup comes before the content is loaded.
        this.initViews();
        this.readIntentExtras();
        this.setupWebView();
        this.loadContent();
    }

}
