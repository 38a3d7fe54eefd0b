/*
 * Lets the user pick display units in a dialog and writes each pick to AppSettings immediately.
 * onCreateView fills six radio groups with buttons built from the choice table and checks the one
 * matching the stored setting; only then does it attach this fragment as listener.
 * onCheckedChanged maps the group id to a setting, saves the button text or a flag derived from
 * it, and sets the navigation drawer's unit flag.
 */
package com.drarovia.weatherforecast3.ui.home.navigation.unitsetting;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarovia.weatherforecast3.prefs.AppSettings;
import com.drarovia.weatherforecast3.ui.home.navigation.NavigationDrawerFragment;

import satelitte.weather.radar.map.forecast.R;

/** Unit choices; each radio button's text is the value stored. */
public class UnitSettingsDialogFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener {

    private static final String FAHRENHEIT = "\u00b0F", HOUR_12 = "12h";
    /**
     * GROUPS, CHOICES and the stored array in onCreateView are parallel: entry i of each must
     * describe the same setting, so a new setting needs an entry in all three at the same index.
     */
    private static final int[] GROUPS = {R.id.rg_temperature, R.id.rg_time_format, R.id.rg_date_format,
            R.id.rg_wind_speed, R.id.rg_pressure, R.id.rg_precipitation};
    private static final String[][] CHOICES = {{FAHRENHEIT, "\u00b0C"}, {HOUR_12, "24h"},
            {"MM/dd/yyyy", "dd/MM/yyyy", "yyyy/MM/dd"}, {"mph", "km/h", "m/s"}, {"hPa", "inHg", "mmHg"}, {"in", "mm"}};

    public static UnitSettingsDialogFragment newInstance() {
        return new UnitSettingsDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_unit_settings, container, false);
        AppSettings settings = AppSettings.getInstance();
        // If a stored value matches none of the choice texts, for example a wind unit saved as
        // "knots", no button in that group starts checked.
        String[] stored = {settings.isFahrenheit() ? FAHRENHEIT : "\u00b0C", settings.is12HourFormat() ? HOUR_12 : "24h",
                settings.getDateFormat("MM/dd/yyyy"), settings.getWindSpeedUnit(), settings.getPressureUnit(),
                settings.getPrecipitationUnit()};
        for (int i = 0; i < GROUPS.length; i++) {
            RadioGroup group = view.findViewById(GROUPS[i]);
            for (String choice : CHOICES[i]) {
                RadioButton button = new RadioButton(getContext());
                button.setText(choice);
                group.addView(button);
                // Checked after addView so the RadioGroup tracks the checked child and unchecks
                // its siblings.
                button.setChecked(choice.equals(stored[i]));
            }
            // Attached only after every button has its initial state, so building the dialog never
            // triggers a save.
            group.setOnCheckedChangeListener(this);
        }
        return view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = group.findViewById(checkedId);
        // If no button is found for the id, or the fragment has left its activity, nothing is
        // saved; the activity is also needed for the drawer lookup below.
        if (button == null || getActivity() == null)
            return;
        String value = button.getText().toString();
        AppSettings settings = AppSettings.getInstance();
        switch (group.getId()) {
            case R.id.rg_temperature:
                // Temperature and time format are stored as booleans: only the exact FAHRENHEIT or
                // HOUR_12 text gives true, and any other text gives false.
                settings.setFahrenheit(value.equals(FAHRENHEIT));
                break;
            case R.id.rg_time_format:
                settings.set12HourFormat(value.equals(HOUR_12));
                break;
            case R.id.rg_date_format:
                settings.setDateFormat(value);
                break;
            case R.id.rg_wind_speed:
                settings.setWindSpeedUnit(value);
                break;
            case R.id.rg_pressure:
                settings.setPressureUnit(value);
                break;
            // Any group not matched above is treated as precipitation. This holds because only the
            // six groups in GROUPS get this listener.
            default:
                settings.setPrecipitationUnit(value);
        }
        // The drawer is found by container id; if it is missing or of another type, the unit is
        // still saved but no flag is set.
        Fragment drawer = getActivity().getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        if (drawer instanceof NavigationDrawerFragment)
            ((NavigationDrawerFragment) drawer).setUnitFlag(true);
    }
}
