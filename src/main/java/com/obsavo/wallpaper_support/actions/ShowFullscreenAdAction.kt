package com.obsavo.wallpaper_support.actions

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.obsavo.android.dialogs.WPLogger
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.helpers.WallpaperOption

/**
 * Shows a full-screen ad for the values the predicate accepts: beforeMessage may show a message and
 * gives the delay in ms after which the ad shows. The values go on to after exactly once, when the
 * ad is closed, cannot load or cannot show, or at once when no ad is wanted.
 */
class ShowFullscreenAdAction(
        private val activity: Activity,
        private val adUnitIdRes: Int,
        private val predicate: (ActionValues) -> Boolean,
        private val after: (ActionValues) -> Unit,
        private val beforeMessage: (WallpaperOption) -> Int,
        private val logger: WPLogger
) : ParametrizedAction<ActionValues> {

    override fun execute(param: ActionValues) {
        if (!predicate(param)) {
            logger.log("No ad for ${param.option} (${param.adState})")
            after(param)
            return
        }
        // Fixed before loading, so load time counts toward the delay. An ad that loads later than
        // this shows at once.
        val showAt = SystemClock.uptimeMillis() + beforeMessage(param.option)
        // Ensures after runs once, even if more than one ending callback arrives.
        var finished = false
        val finish = { reason: String ->
            logger.log(reason)
            if (!finished) {
                finished = true
                after(param)
            }
        }
        InterstitialAd.load(activity, activity.getString(adUnitIdRes), AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                logger.log("Ad loaded for ${param.option}")
                interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    // Showing only logs; the values go on once the ad is dismissed.
                    override fun onAdShowedFullScreenContent() = logger.log("Ad shown")

                    override fun onAdDismissedFullScreenContent() = finish("Ad dismissed")

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) = finish("Ad failed to show: ${adError.message}")
                })
                // Shows at showAt on the main thread. A time already past shows it at once.
                Handler(Looper.getMainLooper()).postAtTime({ interstitialAd.show(activity) }, showAt)
            }

            // A failed load still lets the values go on to after.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) = finish("Ad failed to load: ${loadAdError.message}")
        })
    }
}
