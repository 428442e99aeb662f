/*
 * Jumps the city list to a group tapped in the side index. The clicked row's section_tv text is
 * parsed as a section number, and menuAdapter maps that number to a list position. A result of -1
 * means no item has that section, and the list is left unmoved.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eldero.lxzw.jmportal.activity.R;

class CitySelectSideMenuListener implements AdapterView.OnItemClickListener {
    final CitySelectActivity activity;

    CitySelectSideMenuListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView sectionText = (TextView)view.findViewById(R.id.section_tv);
        // The row text must be a plain integer; any other text makes parseInt throw.
        int section = Integer.parseInt(sectionText.getText().toString());
        int sectionPosition = this.activity.menuAdapter.getPositionForSection(section);
        if(sectionPosition != -1) {
            this.activity.menuList.setSelection(sectionPosition);
        }

        this.activity.currentItemView = view;
    }
}
