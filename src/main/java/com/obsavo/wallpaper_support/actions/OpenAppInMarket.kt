package com.obsavo.wallpaper_support.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.obsavo.operators.actions.Action

/**
 * Opens this app's store listing, in the web store when no store app is installed.
 */
class OpenAppInMarket(private val activity: Activity) : Action {

    override fun execute() {
        val packageName = activity.packageName
        try {
            // Only a store app handles market links.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // Without a store app, the web listing opens in whatever handles https links.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
