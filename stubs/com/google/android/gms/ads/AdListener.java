/*
 * Plain stand-in for the ad service's listener (play-services-ads), which no reachable registry
 * serves: the callbacks that AdView gives.
 */
package com.google.android.gms.ads;

/**
 * Has only three of the library's callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
