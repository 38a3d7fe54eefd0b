/*
 * Shows a radar web page for one place in a WebView that it creates itself. refreshAddress may be
 * called at any time: the place is remembered, and it is loaded whenever a view exists.
 * onCreateView replays it, while onDestroyView destroys and drops the WebView so that later calls
 * only store the place.
 */
package com.drarovia.weatherforecast3.ui.home.tabRadar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jndwork.weathersdk.WeatherSdk;
import com.jndwork.weathersdk.models.Address;

public class TabRadarFragment extends Fragment {

    private WebView webView;
    private Address address;

    public static TabRadarFragment newInstance() {
        return new TabRadarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        refreshAddress(address);
        return webView;
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        // Nulled so refreshAddress after the view is gone only stores the place and never touches
        // a destroyed WebView.
        webView = null;
        super.onDestroyView();
    }

    // Kept until the view exists; no place shows a blank page.
    public void refreshAddress(Address address) {
        this.address = address;
        if (webView != null) {
            // A null place loads about:blank, which clears any radar page shown before.
            webView.loadUrl(address == null ? "about:blank" : WeatherSdk.getRadarUrl(address));
        }
    }
}
