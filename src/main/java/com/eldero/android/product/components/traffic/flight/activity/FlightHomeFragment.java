/*
 * Shows the flight home screen: a top bar over a list of three menu entries. onCreateView inflates
 * the layout and sets two flags. isTabMode is set when the host is an IndexFrameActivity, and
 * showTopBar is set when there is no parent fragment. onActivityCreated then runs initViews, which
 * styles the bar from those flags, and after it setupViews, which fills items and wires the
 * listeners. FlightHomeItemClickListener reads items by position, so the order set in
 * loadMenuItems is the order it dispatches on.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.traffic.flight.adapter.HomeAdapter;
import com.eldero.android.product.components.traffic.flight.query.FlightAlert;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class FlightHomeFragment extends Fragment implements View.OnClickListener {
    protected String title;
    protected View rootView;
    public Button settingButton;
    public RelativeLayout topLayout;
    /**
     * Both flags default to true but are always overwritten in onCreateView before the views are
     * set up.
     */
    protected boolean showTopBar;
    protected boolean isTabMode;
    private Button backButton;
    private TextView titleText;
    private ListView flightListView;
    private HomeAdapter adapter;
    /**
     * Menu entries shared with FlightHomeItemClickListener, which indexes them by list position.
     */
    ArrayList<FlightAlert> items;

    public FlightHomeFragment() {
        this.items = new ArrayList<FlightAlert>();
        this.showTopBar = true;
        this.isTabMode = true;
    }

    /**
     * This must run after onCreateView, because every lookup goes through rootView.
     */
    private void initViews() {
        this.topLayout = (RelativeLayout) this.rootView.findViewById(R.id.top_rl);
        this.backButton = (Button) this.rootView.findViewById(R.id.top_back_btn);
        this.titleText = (TextView) this.rootView.findViewById(R.id.top_title_txt);
        this.settingButton = (Button) this.rootView.findViewById(R.id.top_setting_btn);
        this.flightListView = (ListView) this.rootView.findViewById(R.id.flight_listview);
        // The back button's look depends on whether the back action opens the side menu or closes
        // the activity.
        if (this.isTabMode) {
            this.backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
        } else {
            this.backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
            this.settingButton.setVisibility(View.GONE);
        }
        // The setting button is hidden in both modes, so the hide in the else branch above has no
        // further effect.
        this.settingButton.setVisibility(View.GONE);
        if (this.showTopBar) {
            this.topLayout.setVisibility(View.VISIBLE);
        } else {
            this.topLayout.setVisibility(View.GONE);
        }
        this.title = "航班动态";
        this.titleText.setText(this.title);
    }

    private void setupViews() {
        // Clearing first keeps the list at three entries if onActivityCreated runs again on the
        // same fragment instance.
        this.items.clear();
        loadMenuItems();
        this.adapter = new HomeAdapter(this.items, getActivity());
        this.flightListView.setAdapter(this.adapter);
        // The listener gets this fragment so it can read items and start activities from its host.
        this.flightListView.setOnItemClickListener(new FlightHomeItemClickListener(this));
        this.backButton.setOnClickListener(this);
        this.settingButton.setOnClickListener(this);
    }

    /**
     * The order here fixes the positions the click listener maps: 0 is route query, 1 is flight
     * query, 2 is airport list.
     */
    public void loadMenuItems() {
        FlightAlert routeQuery = new FlightAlert();
        routeQuery.setTitle("航线查询");
        routeQuery.setIconRes(R.drawable.flight_fly);
        this.items.add(routeQuery);
        FlightAlert infoQuery = new FlightAlert();
        infoQuery.setTitle("航班查询");
        infoQuery.setIconRes(R.drawable.flight_fly);
        this.items.add(infoQuery);
        FlightAlert airportQuery = new FlightAlert();
        airportQuery.setTitle("机场简介");
        airportQuery.setIconRes(R.drawable.flight_fly);
        this.items.add(airportQuery);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.flight_home, container, false);
        if (getActivity() instanceof IndexFrameActivity) {
            this.isTabMode = true;
        } else {
            this.isTabMode = false;
        }
        // The top bar is shown only when getParentFragment() returns null.
        if (getParentFragment() == null) {
            this.showTopBar = true;
        } else {
            this.showTopBar = false;
        }
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initViews and setupViews are called only here, after rootView exists and the host
        // activity is attached.
        super.onActivityCreated(savedInstanceState);
        initViews();
        setupViews();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by view id.
        if (v.getId() == R.id.top_back_btn) {
            // In tab mode, back toggles the left menu instead of closing. The cast relies on
            // isTabMode being set only when getActivity() is an IndexFrameActivity.
            if (this.isTabMode) {
                ((IndexFrameActivity) getActivity()).showLeftMenu();
            } else {
                // Outside tab mode, back simply ends the host activity.
                getActivity().finish();
            }
        } else if ((v.getId() == R.id.top_setting_btn) && (getActivity() instanceof IndexFrameActivity)) {
            ((IndexFrameActivity) getActivity()).showRightMenu();
        }
    }
}
