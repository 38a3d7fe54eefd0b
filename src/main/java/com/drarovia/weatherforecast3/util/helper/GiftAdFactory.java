/*
 * Creates an interstitial for a fixed ad unit and starts loading it at once, using the default
 * request from buildAdRequest.
 */
package com.drarovia.weatherforecast3.util.helper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class GiftAdFactory {
    /** Google's sample ad unit. */
    public static InterstitialAd createGiftAd(Context context) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        // Loading is asynchronous, so the returned ad is not ready yet; callers learn the outcome
        // through the listener they attach.
        ad.loadAd(buildAdRequest(context));
        return ad;
    }

    public static AdRequest buildAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
