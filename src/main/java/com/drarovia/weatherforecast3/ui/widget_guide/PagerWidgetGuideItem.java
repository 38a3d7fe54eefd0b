/*
 * Shows a single guide step, a description and an image, as one page of the guide pager. The step
 * travels as a Parcelable in the fragment arguments under "widgetGuide". It is read back in
 * onCreate and drawn in onViewCreated, once the views are bound. The image is loaded through
 * Glide, and errors thrown while starting the load are logged, not rethrown.
 */
package com.drarovia.weatherforecast3.ui.widget_guide;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import satelitte.weather.radar.map.forecast.R;

public class PagerWidgetGuideItem extends Fragment {
    private WidgetGuide guide;
    Unbinder unbinder;
    @BindView(R.id.tv_step_description)
    TextView tvStepDescription;
    @BindView(R.id.iv_step_of_guide)
    AppCompatImageView ivStepOfGuide;

    public static PagerWidgetGuideItem newInstance(WidgetGuide widgetGuide) {
        Bundle args = new Bundle();
        // Passing the step through the arguments lets the framework restore it when it recreates
        // the fragment.
        args.putParcelable("widgetGuide", widgetGuide);
        PagerWidgetGuideItem fragment = new PagerWidgetGuideItem();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            guide = getArguments().getParcelable("widgetGuide");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_widget_guide_item, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvStepDescription.setText(guide.description);
        loadImage(getContext(),guide.iconRes, ivStepOfGuide);
    }

    public void loadImage(final Context context, int res, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions().fitCenter()
                    .placeholder(res).error(res)
                    .priority(Priority.IMMEDIATE);
            Glide.with(context).load(res).apply(options).into(imageView);
        } catch (final Exception e) {
            com.common.LogUtils.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so they are not used after the view is gone.
        unbinder.unbind();
    }


}
