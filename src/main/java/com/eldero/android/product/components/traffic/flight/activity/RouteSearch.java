/*
 * Route search form: the user picks departure and arrival cities through CityList, may swap them,
 * picks a date, and starts RouteList with the chosen names, codes and date. Every click on the
 * form goes to one onClick that dispatches on the view id. Chosen cities come back through
 * onActivityResult, keyed by request and result codes.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.lxzw.jmportal.activity.R;

public class RouteSearch extends Activity implements View.OnClickListener
{
    /**
     * The default codes match the default labels 南京 and 北京 set in initViews; a code and its label
     * must change together.
     */
    protected String startCode = "NKG"; // 南京
    protected String endCode = "PEK"; // 北京

    /**
     * year stays 0 until assigned, which makes showDatePicker seed the dialog with today's date;
     * month is zero-based, as DatePickerDialog expects.
     */
    int year = 0, month, monthDay;
    /**
     * When true, showDatePicker opens no dialog.
     */
    boolean pickerDisabled = false;
    TextView dateText;
    protected String title;
    private Button backButton;
    private ImageView swapButton;
    private TextView titleText;
    /**
     * Set only when a city comes back from CityList; swapping the labels leaves these names as
     * they were.
     */
    protected String startName;
    protected String endName;
    private TextView startText;
    private TextView endText;
    private TextView searchButton;

    DatePickerDialog.OnDateSetListener dateSetListener = new RouteSearchDateListener(this);

    private void initViews()
    {
        backButton = (Button) findViewById(R.id.top_back_btn);
        swapButton = (ImageView) findViewById(R.id.flight_route_change);
        searchButton = (TextView) findViewById(R.id.flight_route_search);
        titleText = (TextView) findViewById(R.id.top_title_txt);

        startText = (TextView) findViewById(R.id.flight_route_start);
        endText = (TextView) findViewById(R.id.flight_route_end);
        dateText = (TextView) findViewById(R.id.flight_route_date);

        startText.setText("南京");
        endText.setText("北京");

        // The title comes from the launching intent's "title" extra.
        title = getIntent().getStringExtra("title");

        titleText.setText(title);
    }

    private void initListeners()
    {
        // All six views share this activity as their click handler.
        backButton.setOnClickListener(this);
        startText.setOnClickListener(this);
        endText.setOnClickListener(this);
        swapButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    public void showDatePicker()
    {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is hidden before the date dialog opens.
        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        // A year of 0 means no date has been chosen yet, so today's date seeds the dialog; the
        // local variables below hide the fields only inside this branch.
        if (year == 0)
        {
            // today's date, used only for this dialog
            Time t = new Time();
            t.setToNow();
            int year = t.year;
            int month = t.month;
            int monthDay = t.monthDay;

            if (!pickerDisabled)
            {
                new RouteSearchDatePickerDialog(RouteSearch.this, this, dateSetListener, year, month, monthDay)
                        .show();
            }
        }
        else
        {
            if (!pickerDisabled)
            {
                new RouteSearchDatePickerDialog(RouteSearch.this, this, dateSetListener, year, month, monthDay)
                        .show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 101 with result 11 (departure) and 102 with result 12 (arrival) are handled; any
        // other pair, or a null intent, changes nothing.
        if (requestCode == 101 && resultCode == 11)
        {
            if (data != null)
            {
                startName = data.getStringExtra("StartName");
                // The name and code are updated together; a missing extra sets them to null.
                startCode = data.getStringExtra("StartNo");
                startText.setText(startName);
            }
        }
        else if (requestCode == 102 && resultCode == 12)
        {
            if (data != null)
            {
                endName = data.getStringExtra("EndName");
                endCode = data.getStringExtra("EndNo");
                endText.setText(endName);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // A fresh Intent is built on every click, even for back, and is filled only in the
        // branches that launch a screen.
        Intent intent = new Intent();
        if (v.getId() == R.id.top_back_btn)
        {
            finish();
        }
        else if (v.getId() == R.id.flight_route_start)
        {
            intent.setClass(this, CityList.class);
            // The "from" extra names the side being chosen; request code 101 routes the reply to
            // the departure branch of onActivityResult.
            intent.putExtra("from", "RouteSearchStart");
            intent.putExtra("title", "选择城市（机场）");
            startActivityForResult(intent, 101);
        }
        else if (v.getId() == R.id.flight_route_end)
        {
            intent.setClass(this, CityList.class);
            intent.putExtra("from", "RouteSearchEnd");
            intent.putExtra("title", "选择城市（机场）");
            startActivityForResult(intent, 102);
        }
        else if (v.getId() == R.id.flight_route_change)
        {
            // Swaps the visible labels and the codes together so they stay paired; startName and
            // endName are not swapped.
            String startAirport = startText.getText().toString().trim();
            String endAirport = endText.getText().toString().trim();
            startText.setText(endAirport);
            endText.setText(startAirport);

            String tempCode = startCode;
            startCode = endCode;
            endCode = tempCode;

        }
        else if (v.getId() == R.id.flight_route_date)
        {
            this.showDatePicker();
        }
        else if (v.getId() == R.id.flight_route_search)
        {
            // Only the date field is checked; an empty or blank date shows a toast saying the
            // departure time cannot be empty, and no search starts.
            if (TextUtils.isEmpty(dateText.getText().toString().trim()))
            {
                ToastHelper.getInstance().showToast("出发时间不能为空！", RouteSearch.this);
            }
            else
            {
                intent.setClass(this, RouteList.class);
                intent.putExtra("start", startText.getText().toString().trim());
                intent.putExtra("end", endText.getText().toString().trim());
                // RouteList reads these as start, end, startno, endno and date.
                intent.putExtra("startno", startCode);
                intent.putExtra("endno", endCode);
                intent.putExtra("date", dateText.getText().toString().trim());
                startActivity(intent);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_routesearch);

        this.initViews();
        this.initListeners();
    }

}
