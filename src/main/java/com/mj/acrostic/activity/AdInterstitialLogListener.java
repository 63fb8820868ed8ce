/*
 * Logs every interstitial ad callback at error level under MainActivity's tag, including the hide
 * event when the user closes it. MainActivity registers it just before loading the ad.
 */
package com.mj.acrostic.activity;

import android.util.Log;

import com.baidu.appx.BDInterstitialAd;

/**增加插屏广告函数*/
final class AdInterstitialLogListener implements BDInterstitialAd.InterstitialAdListener {
	final MainActivity activity;

	AdInterstitialLogListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 广告数据下载失败回调
	 */
	@Override
	public void onAdvertisementDataDidLoadFailure() {
		Log.e(MainActivity.TAG, "load failure");
	}

	/**
	 * 广告数据下载成功回调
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
	 * 广告条被用户关闭 通知
	 */
	@Override
	public void onAdvertisementViewDidHide() {

		// Fires when the user closes the interstitial; it only logs, so closing changes no app
		// state.
		Log.e(MainActivity.TAG, "on hide");
	}

	/**
	 * 广告条将要启动新的Intent 通知
	 */
	@Override
	public void onAdvertisementViewWillStartNewIntent() {

		// Logged as "leave" rather than the banner's "leave app", so the two sources can be told
		// apart.
		Log.e(MainActivity.TAG, "leave");

	}

}
