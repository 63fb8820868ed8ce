/*
 * Logs each banner ad event at error level under MainActivity's tag: load failure, load success,
 * click, show and leaving the app. This lets the ad flow be followed in the log without changing
 * how the app behaves.
 */
package com.mj.acrostic.activity;

import android.util.Log;

import com.baidu.appx.BDBannerAd;

final class AdBannerLogListener implements BDBannerAd.BannerAdListener {

    final MainActivity activity;
    
    AdBannerLogListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * 广告数据下载失败 通知
     */
    @Override
    public void onAdvertisementDataDidLoadFailure() {
   
        Log.e(MainActivity.TAG, "load failure");
    }

    /**
     * 广告数据下载成功 通知
     */
    @Override
    public void onAdvertisementDataDidLoadSuccess() {
 
        Log.e(MainActivity.TAG, "load success");
    }

    /**
     * 广告条被点击 通知
     */
    @Override
    public void onAdvertisementViewDidClick() {
        Log.e(MainActivity.TAG, "on click");
 
    }

    /**
     * 广告条已展示
     */
    @Override
    public void onAdvertisementViewDidShow() {
        Log.e(MainActivity.TAG, "on show");
    }

    /**
     * 广告条将要启动新的Intent 通知
     */
    @Override
    public void onAdvertisementViewWillStartNewIntent() {
     
        // Fired before the ad opens a new Intent, which takes the user out of this app.
        Log.e(MainActivity.TAG, "leave app");

    }

}
