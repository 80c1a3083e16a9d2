/*
 * Keeps one shared instance that owns the interstitial ad and builds banner and full-width ad
 * views for any screen. loadintertialads(context) must run before displayInterstitial can show
 * anything. Until an interstitial has loaded, displayInterstitial just runs the callback, so
 * callers put their navigation inside it and always continue.
 */
package com.si.photovideodownloaderforfacebook.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.si.photovideodownloaderforfacebook.R;

/**
 * Every screen's ads: banners, the native slot and the interstitial.
 */
public class loadintertialads {
    // Placeholders, not real ad unit ids.
    private static final String BANNER_ID = "banner-ad-unit-placeholder";
    private static final String NATIVE_ID = "native-ad-unit-placeholder";
    private static final String INTERSTITIAL_ID = "interstitial-ad-unit-placeholder";

    /**
     * Created on the first getInstance call and reused afterwards, so an interstitial loaded once
     * is shared by every screen.
     */
    private static loadintertialads instance;
    private InterstitialAd interstitialAd;

    public interface MyCallback {
        void callbackCall();
    }

    public static loadintertialads getInstance() {
        if (instance == null) {
            instance = new loadintertialads();
        }
        return instance;
    }

    /**
     * A method, not a constructor, because it declares void. It initialises the ads SDK and starts
     * loading a new interstitial, replacing any earlier one.
     */
    public void loadintertialads(Context context) {
        MobileAds.initialize(context, context.getString(R.string.mobile_id));
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(INTERSTITIAL_ID);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public View banner(Activity activity) {
        return adView(activity, AdSize.BANNER, BANNER_ID);
    }

    public void showNative(Activity activity, FrameLayout frameLayout, int height) {
        frameLayout.removeAllViews();
        // An AdView of full width and the given height. The frame is emptied first so that
        // repeated calls do not stack ads.
        frameLayout.addView(adView(activity, new AdSize(AdSize.FULL_WIDTH, height), NATIVE_ID));
    }

    private AdView adView(Activity activity, AdSize adSize, String adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    // Calls back when a loaded interstitial is closed, or at once when none is loaded.
    public void displayInterstitial(Activity activity, final MyCallback callback) {
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            callback.callbackCall();
            return;
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next interstitial before continuing, so a later displayInterstitial
                // call can show it once it has loaded.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                callback.callbackCall();
            }
        });
        interstitialAd.show();
    }
}
