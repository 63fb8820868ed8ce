package com.baidu.appx;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's interstitial, with no ad server behind it: loadAd reports load
 * success, and showAd reports show once an ad is loaded.
 */
public class BDInterstitialAd {

    private InterstitialAdListener listener;
    private boolean loaded;

    public BDInterstitialAd(Activity activity, String appId, String adId) {
        com.baidu.appx.g.ContextHolder.set(activity.getApplicationContext());
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdvertisementDataDidLoadSuccess();
        }
    }

    public void showAd() {
        if (loaded && listener != null) {
            listener.onAdvertisementViewDidShow();
        }
    }

    public interface InterstitialAdListener {
        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementViewDidClick();

        void onAdvertisementViewDidShow();

        void onAdvertisementViewDidHide();

        void onAdvertisementViewWillStartNewIntent();
    }
}
