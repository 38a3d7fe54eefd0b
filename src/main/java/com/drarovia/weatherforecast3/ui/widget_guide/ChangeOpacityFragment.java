/*
 * Lets the user choose the widget background opacity with a seek bar whose progress is divided by
 * 100, previews it live and saves it on apply. The stored opacity is a fraction: onCreateView
 * loads it into both the bar and the preview image, the seek bar listener copies each change onto
 * the preview, and onApply writes the fraction back, redraws the widgets and shows a confirmation.
 * Nothing is saved until apply is pressed.
 */
package com.drarovia.weatherforecast3.ui.widget_guide;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.CommonUtils;
import com.drarovia.weatherforecast3.util.WeatherUtils;
import com.drarovia.weatherforecast3.ui.widgets.WidgetOpacity;

import satelitte.weather.radar.map.forecast.R;

public class ChangeOpacityFragment extends Fragment {

    /**
     * Captured in onCreate and used later to read and save the opacity, update the widgets and
     * show the message.
     */
    private Context context;
    Unbinder unbinder;

    @BindView(R.id.seek_bar_opacity)
    AppCompatSeekBar seekBarOpacity;

    @BindView(R.id.iv_background_preview)
    ImageView ivBackgroundPreview;

    public ChangeOpacityFragment() {
    }

    public static ChangeOpacityFragment newInstance () {
        Bundle args = new Bundle();
        ChangeOpacityFragment fragment = new ChangeOpacityFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_widget_opacity, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The stored fraction is scaled to progress and rounded, so 0.53 comes back as 53.
        seekBarOpacity.setProgress(Math.round(WidgetOpacity.getOpacity(context) * 100));
        // The preview starts at the stored fraction itself, not at the rounded progress.
        ivBackgroundPreview.setAlpha(WidgetOpacity.getOpacity(context));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the bar's progress and divides by 100, so progress 40 gives alpha 0.4.
                ivBackgroundPreview.setAlpha(seekBarOpacity.getProgress() / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick(R.id.btn_apply)
    void onApply () {
        // Progress 75 is saved as 0.75, and the widgets are redrawn afterwards so they pick up the
        // new value.
        WidgetOpacity.setOpacity(context,seekBarOpacity.getProgress() / 100f);
        WeatherUtils.updateWidgets(context);
        CommonUtils.showMessage(context, context.getString(R.string.msg_set_opacity_successfully));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // Swallows clicks on the root container.
    @OnClick(R.id.rl_container)
    void fakeClick(){

    }
}
