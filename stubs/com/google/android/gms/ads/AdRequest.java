/*
 * Plain stand-in for the ad service's request (play-services-ads), which no reachable registry
 * serves. It carries nothing: there is no ad service here.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Takes no options, unlike the library's builder.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
