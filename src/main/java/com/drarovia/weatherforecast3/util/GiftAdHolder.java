/*
 * Holds one interstitial ad in a static field that the whole app shares.
 */
package com.drarovia.weatherforecast3.util;

import com.google.android.gms.ads.InterstitialAd;

public final class GiftAdHolder {
    public static InterstitialAd giftAd;
}
