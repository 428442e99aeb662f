/*
 * Lists the flights between two airports on one date. onCreate finds the views and shows the
 * progress bar, then reads the cities, airport codes and date from the intent into the title and
 * time fields. It then starts the flight status query, with a RouteListHandler to receive the
 * results, and wires the back button and row clicks.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.flight.adapter.RouteAdapter;
import com.eldero.android.product.components.traffic.flight.query.FlightStatusQueryCallback;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class RouteList extends Activity
{
    /**
     * Fields without private stay package-visible, so the handler and listener classes in this
     * package can reach them.
     */
    String date;
    ListView routeListView;
    private TextView timeText;
    ArrayList routes = new ArrayList();
    private FlightStatusQueryCallback routeLoader;
    private Handler loadHandler;
    ProgressBar progressBar;
    RouteAdapter routeAdapter;
    private Button backButton;
    private TextView titleText;

    private String startCity;
    private String endCity;
    private String startCode;
    private String endCode;

    private void initViews()
    {
        backButton = (Button) findViewById(R.id.top_back_btn);
        titleText = (TextView) findViewById(R.id.top_title_txt);

        timeText = (TextView) findViewById(R.id.flight_route_time);
        routeListView = (ListView) findViewById(R.id.flight_routeslist);

        progressBar = (ProgressBar) findViewById(R.id.content_progressbarloading);
        // The spinner is shown before the query starts.
        progressBar.setVisibility(View.VISIBLE);

    }

    @SuppressLint("HandlerLeak")
    private void initLoader()
    {
        loadHandler = new RouteListHandler(this);
        routeLoader = new FlightStatusQueryCallback(this, loadHandler);
        // Needs startCode, endCode and date, so readIntentExtras must run before initLoader.
        routeLoader.queryFlightStatus(startCode, endCode, date);
        backButton.setOnClickListener(new RouteListCloseListener(this));
        routeListView.setOnItemClickListener(new RouteListItemClickListener(this));
    }

    private void readIntentExtras()
    {
        Intent intent = this.getIntent();

        this.startCity = intent.getStringExtra("start");
        this.endCity = intent.getStringExtra("end");
        // startno and endno carry the airport codes sent to the query; start and end only label
        // the screen.
        this.startCode = intent.getStringExtra("startno");
        this.endCode = intent.getStringExtra("endno");
        this.date = intent.getStringExtra("date");

        // With start 南京 and end 北京 the title is 南京-北京; a missing extra shows as null through
        // string concatenation.
        titleText.setText(startCity + "-" + endCity);
        timeText.setText(date);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_routelist);

        this.initViews();
        this.readIntentExtras();
        this.initLoader();
    }

}
