/*
 * Shows a paged guide to adding home-screen widgets, with a circle indicator and one button that
 * either advances or closes. Views are bound in onCreateView. onViewCreated then builds the four
 * steps, hands that same list to a WidgetGuideAdapter, attaches the indicator to the pager and
 * keeps the button's label and icon matched to the selected page. The button reads the pager's
 * current item to choose between moving forward and finishing. Bindings are released in
 * onDestroyView, so the bound view fields are only usable while the view exists.
 */
package com.drarovia.weatherforecast3.ui.widget_guide;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarovia.weatherforecast3.ui.customviews.CirclePageIndicatorLockScreen;

import java.util.ArrayList;
import java.util.List;

import satelitte.weather.radar.map.forecast.R;

public class AppWidgetsGuideFragment extends Fragment {
    private Unbinder unbinder;
    private WidgetGuideAdapter adapter;
    /**
     * The adapter gets this same list object, so its page count is this list's size; the list is
     * cleared and refilled each time the view is created.
     */
    private List<WidgetGuide> guideSteps = new ArrayList<>();

    @BindView(R.id.pager_widget_guide)
    ViewPager pagerWidgetGuide;

    @BindView(R.id.circle_pager)
    CirclePageIndicatorLockScreen circlePager;

    @BindView(R.id.tv_next_guide)
    TextView tvNextGuide;

    @BindView(R.id.iv_next_guide)
    AppCompatImageView ivNextGuide;

    public static AppWidgetsGuideFragment newInstance() {
        Bundle args = new Bundle();
        AppWidgetsGuideFragment fragment = new AppWidgetsGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_widget_guide, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        circlePager.setStrokeColor(Color.BLUE);
        circlePager.setFillColor(Color.BLUE);
        // The steps must be filled before the adapter is built, because the adapter takes its
        // count and pages from this list.
        initGuideSteps();
        adapter = new WidgetGuideAdapter(getChildFragmentManager(),guideSteps);
        pagerWidgetGuide.setAdapter(adapter);
        circlePager.setViewPager(pagerWidgetGuide);
        // The page listener added below only reacts to later page changes, so the first page's
        // button state is set here.
        updateNextButton(0);
        pagerWidgetGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateNextButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void initGuideSteps() {
        guideSteps.clear();
        guideSteps.add(new WidgetGuide(getString(R.string.lbl_guide_app_widgets_step_0),R.drawable.guide_step_0));
        guideSteps.add(new WidgetGuide(getString(R.string.lbl_guide_app_widgets_step_1),R.drawable.guide_step_1));
        guideSteps.add(new WidgetGuide(getString(R.string.lbl_guide_app_widgets_step_2),R.drawable.guide_step_2));
        guideSteps.add(new WidgetGuide(getString(R.string.lbl_guide_app_widgets_step_3),R.drawable.guide_step_3));
    }

    /**
     * With four steps, position 3 shows the "got it" text and a check icon, and positions 0 to 2
     * show "next" with an arrow.
     */
    private void updateNextButton(int position) {
        if (position == guideSteps.size() - 1) {
            tvNextGuide.setText(getString(R.string.lbl_ok_got_it));
            ivNextGuide.setImageResource(R.drawable.ic_check_black_24dp);
        } else {
            tvNextGuide.setText(getString(R.string.lbl_next));
            ivNextGuide.setImageResource(R.drawable.ic_arrow_right_black_24dp);
        }
    }

    @OnClick(R.id.ll_next_page)
    void onNextGuide() {
        // On the last page the click goes back through the activity, which leaves the guide.
        // Otherwise it moves one page ahead, say from 1 to 2, which fires onPageSelected and so
        // updates the button.
        if (pagerWidgetGuide.getCurrentItem() == guideSteps.size() - 1) {
            getActivity().onBackPressed();
        } else {
            pagerWidgetGuide.setCurrentItem(pagerWidgetGuide.getCurrentItem() + 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; unbinding a second time throws.
        unbinder.unbind();
    }

    // Swallows clicks on the root container.
    @OnClick(R.id.rl_container)
    void fakeClick(){

    }
}
