// Stand-in for AdMob's FullScreenContentCallback (AdMob is not served): what a shown ad reports.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /**
     * AdMob's callback also has onAdImpression and onAdClicked, which this stub never reports.
     */
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
