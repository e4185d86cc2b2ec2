// Stand-in for Google's ad service: the listener that InterstitialAd tells when its ad has loaded.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }
}
