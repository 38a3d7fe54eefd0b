/*
 * Builds the guide's menu in code. Each entry becomes a padded text row with its icon on the left,
 * added to the entries layout. Tapping a row adds the matching fragment to the container and puts
 * it on the back stack; id 0 opens the widget guide and any other id opens the opacity screen.
 */
package com.drarovia.weatherforecast3.ui.widget_guide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.CommonUtils;

import satelitte.weather.radar.map.forecast.R;

/** The widget entries; each opens its fragment over the list, and Back returns to the list. */
public class AppWidgetsGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_widgets_guide);
        addEntry(new GuideEntry(0, getString(R.string.lbl_widget_guide), R.drawable.ic_widget_guide));
        addEntry(new GuideEntry(1, getString(R.string.lbl_change_opacity), R.drawable.ic_widget_opacity));
    }

    private void addEntry(GuideEntry entry) {
        TextView row = new TextView(this);
        // 16dp is converted once and used for both the padding and the gap between icon and text.
        int padding = CommonUtils.dpToPx(this, 16);
        row.setText(entry.label);
        row.setPadding(padding, padding, padding, padding);
        row.setCompoundDrawablePadding(padding);
        row.setCompoundDrawablesWithIntrinsicBounds(entry.iconRes, 0, 0, 0);
        // add rather than replace keeps the list underneath, so each tap stacks one more fragment
        // and one more back-stack entry.
        row.setOnClickListener(v -> getSupportFragmentManager().beginTransaction().add(R.id.fl_guide_container,
                entry.id == 0 ? AppWidgetsGuideFragment.newInstance() : ChangeOpacityFragment.newInstance())
                .addToBackStack(null).commit());
        ((LinearLayout) findViewById(R.id.lnl_guide_entries)).addView(row);
    }
}
