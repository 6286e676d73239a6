/*
 * Plain stand-in for the ad service's banner view (play-services-ads), which no reachable registry
 * serves. There is no ad service here, so loadAd always answers "no ad" to the listener; it answers
 * on the main looper after loadAd returns, since the screens set the listener after calling it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private static final int ERROR_CODE_NO_FILL = 3;
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // Never fetches an ad, whereas the library's view requests one.
        post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
