package com.drarovia.weatherforecast3.ui.widget_guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.CommonUtils;

import java.util.Arrays;

import satelitte.weather.radar.map.forecast.R;

/** The widget entries; each opens its fragment over the list, and Back returns to the list. */
public class AppWidgetsGuideActivity extends AppCompatActivity {
    private static final int ENTRY_GUIDE = 0, ENTRY_OPACITY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_widgets_guide);
        LinearLayout list = findViewById(R.id.lnl_guide_entries);
        int padding = CommonUtils.dpToPx(this, 16);
        for (GuideEntry entry : Arrays.asList(
                new GuideEntry(ENTRY_GUIDE, getString(R.string.lbl_widget_guide), R.drawable.ic_widget_guide),
                new GuideEntry(ENTRY_OPACITY, getString(R.string.lbl_change_opacity), R.drawable.ic_widget_opacity))) {
            TextView row = new TextView(this);
            row.setText(entry.label);
            row.setTextSize(18);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            row.setCompoundDrawablesWithIntrinsicBounds(entry.iconRes, 0, 0, 0);
            row.setOnClickListener(v -> openEntry(entry.id == ENTRY_GUIDE
                    ? AppWidgetsGuideFragment.newInstance() : ChangeOpacityFragment.newInstance()));
            list.addView(row);
        }
    }

    private void openEntry(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fl_guide_container, fragment).addToBackStack(null).commit();
    }
}
