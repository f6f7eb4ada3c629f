// Stand-in for AdMob's full-screen InterstitialAd (AdMob is not served): a load answers "no fill"
// on the main looper unless a test called setFillForTests(true); a shown ad closes itself.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import java.util.concurrent.atomic.AtomicInteger;

public final class InterstitialAd {
    private static volatile boolean fill;
    private static final AtomicInteger shown = new AtomicInteger();

    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) loadCallback.onAdLoaded(new InterstitialAd());
            else loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill"));
        });
    }

    /** Tests only: whether later loads fill. */
    public static void setFillForTests(boolean fillAds) {
        fill = fillAds;
    }

    /** Tests only: how many ads were shown in this process. */
    public static int shownCount() {
        return shown.get();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        shown.incrementAndGet();
        FullScreenContentCallback current = callback;
        if (current == null) return;
        current.onAdShowedFullScreenContent();
        // The ad is dismissed on the next main-loop turn without any user action, unlike AdMob,
        // where the user closes it.
        new Handler(Looper.getMainLooper()).post(current::onAdDismissedFullScreenContent);
    }
}
