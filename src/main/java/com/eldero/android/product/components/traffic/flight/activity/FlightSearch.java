/*
 * Flight-number search screen: it binds the top bar, number input, date field and search button,
 * and hands each click to a separate listener class built with this activity. The date field opens
 * a picker dialog whose result goes to dateSetListener.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.format.Time;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.lxzw.jmportal.activity.R;

public class FlightSearch extends Activity
{
    protected String title;
    /**
     * year stays 0 until set, which makes showDatePicker fall back to today's date; month is
     * zero-based, as Time and DatePickerDialog expect.
     */
    int year = 0, month, monthDay;
    /**
     * When true, showDatePicker opens no dialog.
     */
    boolean pickerDisabled = false;
    TextView dateText;

    private Button backButton;
    private TextView titleText;
    EditText flightNumberInput;
    private TextView searchButton;

    DatePickerDialog.OnDateSetListener dateSetListener = new FlightSearchDateListener(this);

    private void initViews()
    {
        backButton = (Button) findViewById(R.id.top_back_btn);
        titleText = (TextView) findViewById(R.id.top_title_txt);
        flightNumberInput = (EditText) findViewById(R.id.flight_numbers);
        dateText = (TextView) findViewById(R.id.flight_date);
        searchButton = (TextView) findViewById(R.id.flight_search);

        // The screen title comes from the launching intent's "title" extra.
        title = getIntent().getStringExtra("title");

        titleText.setText(title);
    }

    private void initListeners()
    {
        dateText.setOnClickListener(new FlightSearchInputClickListener(this));
        backButton.setOnClickListener(new FlightSearchCloseListener(this));
        searchButton.setOnClickListener(new FlightSearchSubmitListener(this));
    }

    public void showDatePicker()
    {
        if (year == 0)
        {
            // today's date, used only for this dialog
            Time t = new Time();
            // Time.month counts from 0, which is what the dialog's month argument expects.
            t.setToNow();
            int year = t.year;
            int month = t.month;
            int monthDay = t.monthDay;

            if (!pickerDisabled)
            {
                new FlightSearchDatePickerDialog(FlightSearch.this, this, dateSetListener, year, month, monthDay)
                        .show();
            }
        }
        else
        {
            if (!pickerDisabled)
            {
                new FlightSearchDatePickerDialog(FlightSearch.this, this, dateSetListener, year, month, monthDay)
                        .show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_search);

        // Views must be looked up before listeners are attached to them.
        this.initViews();
        this.initListeners();
    }

}
