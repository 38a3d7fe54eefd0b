package com.drarovia.weatherforecast3.util;

import com.google.android.gms.ads.InterstitialAd;

/** The gift interstitial shared by the Now tabs. */
public final class GiftAdHolder {
    public static InterstitialAd giftAd;
}
