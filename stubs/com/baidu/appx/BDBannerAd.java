package com.baidu.appx;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner, with no ad server behind it: a plain grey box that reports
 * load success and show to its listener once it is attached to a window.
 */
public class BDBannerAd extends View {

    private BannerAdListener listener;

    public BDBannerAd(Activity activity, String appId, String adId) {
        super(activity);
        com.baidu.appx.g.ContextHolder.set(activity.getApplicationContext());
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight(50);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdvertisementDataDidLoadSuccess();
            listener.onAdvertisementViewDidShow();
        }
    }

    public interface BannerAdListener {
        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementViewDidClick();

        void onAdvertisementViewDidShow();

        void onAdvertisementViewWillStartNewIntent();
    }
}
