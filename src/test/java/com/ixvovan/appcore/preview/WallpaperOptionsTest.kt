/*
 * Drives the whole app under Robolectric through each action on the current wallpaper page
 * (download, set on home and lock screen, set through the system's picker, share) and checks the
 * files, intents, messages and interstitial ads that result. Each test starts from launchApp,
 * which runs the splash against the wallpaper server and opens the main screen, then clicks
 * buttons on currentPage. Downloads finish on background threads and post back to the main looper,
 * so idleUntil drains that looper until the expected view or record appears. Ad tests run inside
 * withAds so that an interstitial is available to show.
 */
package com.ixvovan.appcore.preview

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.fenneza.hdwallpapersbycategory.R
import com.ixvovan.test.click
import com.ixvovan.test.currentPage
import com.ixvovan.test.idleUntil
import com.ixvovan.test.launchApp
import com.ixvovan.test.WallpaperManagerShadow
import android.app.WallpaperManager
import com.obsavo.wallpaper_support.helpers.getRealDeviceSizeInPixels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import com.ixvovan.appcore.dagger.daggerAppComponent
import com.ixvovan.appcore.preview.actions.DownloadAction
import com.obsavo.operators.modernEventBus.SimpleEventBus
import java.io.File
import java.time.Duration

/**
 * Robolectric runs the Android framework in-process on the JVM and gives each test a fresh
 * application, so grants, toasts and started activities do not carry over between tests.
 */
@RunWith(RobolectricTestRunner::class)
class WallpaperOptionsTest {

    @Test
    fun downloadSavesScansAndShowsTheMessage() {
        val main = launchApp()
        // The storage permission is granted before the click so the download starts at once;
        // refusedPermissionStopsTheDownload covers the path where the app has to ask.
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        currentPage(main).click(R.id.btn_download)
        // idleUntil keeps running the main looper until the result view shows, and fails after its
        // default 15 s.
        idleUntil { main.findViewById<View>(R.id.was_download_3).visibility == View.VISIBLE }
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WallEpic/wallpaper_4.jpg")
        // A non-empty length shows that bytes were written, not only that the file was created.
        assertTrue(file.length() > 0)
        // The saved path must have been passed to the media scanner, or gallery apps would not
        // list the picture.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.absolutePath))
        // The download message is shown in the same was_set_2 text view that the set action uses.
        assertEquals(main.getString(R.string.after_download_snackbar_message), main.findViewById<TextView>(R.id.was_set_2).text)
        main.findViewById<View>(R.id.was_download_3).performClick()
        // Clicking the result view must open the saved picture; nextStartedActivity is the next
        // start that Robolectric recorded.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun setCutsTheFileToTheScreenAndShowsTheMessage() {
        val main = launchApp()
        // No permission is granted here, so setting the wallpaper must not need storage access.
        currentPage(main).click(R.id.btn_set_main_screen)
        idleUntil { main.findViewById<View>(R.id.was_set_1).visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.toast_after_set), main.findViewById<TextView>(R.id.was_set_2).text)
        // getValue throws when the key is missing, so this lookup also asserts that a home-screen
        // wallpaper was set.
        val set = WallpaperManagerShadow.wallpapers.getValue(WallpaperManager.FLAG_SYSTEM)
        val screen = getRealDeviceSizeInPixels(main)
        // The bitmap must be cropped to the device's real pixel size; comparing pairs reports both
        // dimensions in a single failure message.
        assertEquals(screen.x to screen.y, set.width to set.height)
        currentPage(main).click(R.id.btn_set_lock_screen)
        // The lock-screen bitmap is stored under FLAG_LOCK; if it never appears, the test fails
        // through idleUntil's timeout.
        idleUntil { WallpaperManagerShadow.wallpapers.containsKey(WallpaperManager.FLAG_LOCK) }
    }

    @Test
    fun systemSetGoesThroughTheSystemsIntent() {
        val main = launchApp()
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        currentPage(main).click(R.id.btn_set_system)
        // launchApp already drained the starts recorded during launch, so the first
        // start-for-result seen here is the one that opens the system's picker.
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main).nextStartedActivityForResult
        // The intent's data points at the file saved for this option, whose name is built from the
        // option and the wallpaper number.
        assertTrue(started.intent.data.toString().endsWith("set_by_system_intent_4.jpg"))
        // Returning RESULT_OK the way the picker would must lead to the same "was set" view as
        // setting the wallpaper directly.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null)
        idleUntil { main.findViewById<View>(R.id.was_set_1).visibility == View.VISIBLE }
    }

    @Test
    fun shareSendsTheFileAndTextThenTheAdShows() = withAds {
        val main = launchApp()
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        currentPage(main).click(R.id.btn_share)
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main).nextStartedActivityForResult
        @Suppress("DEPRECATION")
        val send = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(main.getString(R.string.share_text)))
        // The share text begins with the app's share_text string and ends with the store details
        // query.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.ixvovan.birds_on_wallpapers"))
        val shown = InterstitialAd.shownCount()
        // The share is cancelled, yet the ad must still follow once the chooser returns.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // Advancing the main looper by 3 s runs any delayed task that shows the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(shown + 1, InterstitialAd.shownCount())
    }

    @Test
    fun refusedPermissionStopsTheDownload() {
        val main = launchApp()
        currentPage(main).click(R.id.btn_download)
        // No permission was granted, so the click must request one; lastRequestedPermission
        // supplies the request code for the answer.
        val request = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denied answer must end with the no_permission toast.
        assertEquals(main.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun everyNthPageChangeShowsTheAdsBannerAndAnAd() = withAds {
        val main = launchApp()
        // The list tagged "new" is the one the main screen shows first, the same default that
        // currentPage uses.
        val list = main.supportFragmentManager.findFragmentByTag("new")!!
        val shown = InterstitialAd.shownCount()
        // The first page counts as the first change: the 5th comes with the 4th step.
        listOf(R.id.btn_next, R.id.btn_next, R.id.btn_previous).forEach {
            list.click(it)
            // Next and previous both count as changes; the banner must stay hidden after each of
            // these three steps.
            assertFalse(main.findViewById<View>(R.id.ads_before).isShown)
        }
        list.click(R.id.btn_next)
        assertTrue(main.findViewById<View>(R.id.ads_before).isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After 3 s exactly one ad has shown, and the banner is hidden again after it.
        assertEquals(shown + 1, InterstitialAd.shownCount())
        assertFalse(main.findViewById<View>(R.id.ads_before).isShown)
    }

    @Test
    fun adDecisionFollowsTheConfiguredStatesTimeAndPattern() = withAds {
        val main = launchApp()
        // Pushes an ActionValues straight into the activity's option observer, skipping the
        // buttons, and reports whether an ad was shown within 3 s.
        fun adFor(option: WallpaperOption, adState: AdAvailableOption): Boolean {
            val before = InterstitialAd.shownCount()
            main.getWallpaperOptionObserver().propagate(ActionValues(0, option, null, adState))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            return InterstitialAd.shownCount() > before
        }
        // The config: share and download AFTER, set BOTH, 60 s between ads, pattern [1, 0].
        assertTrue(adFor(WallpaperOption.DOWNLOAD, AdAvailableOption.AFTER))
        assertFalse(adFor(WallpaperOption.SHARE, AdAvailableOption.AFTER))
        assertFalse(adFor(WallpaperOption.JUST_SHOW_WALLPAPER, AdAvailableOption.BEFORE))
        assertTrue(adFor(WallpaperOption.SET_WALLPAPER, AdAvailableOption.AFTER))
        assertFalse(adFor(WallpaperOption.JUST_SHOW_CARD, AdAvailableOption.AFTER))
        // The same download call shows nothing after this 61 s wait but shows an ad after the next
        // one, so the answer for a given option and state depends on the ads that came before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertFalse(adFor(WallpaperOption.DOWNLOAD, AdAvailableOption.AFTER))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(adFor(WallpaperOption.DOWNLOAD, AdAvailableOption.AFTER))
    }

    @Test
    fun downloadActionPicksTheAddressPerOptionAndReusesAFile() {
        val main = launchApp()
        val passed = mutableListOf<ActionValues>()
        // The bus has a single listener that records every value the action passes on, so
        // passed.last() is the action's latest result.
        val action = DownloadAction(main, SimpleEventBus<ActionValues>().apply { register { passed.add(it) } })
        // Wallpaper id 4 becomes the file name; the option chooses the folder: share, set (all
        // three set options) or download (shared with SHARE_CARD).
        fun address(option: WallpaperOption) = action.wallpaperDownloadAddressProvider(ActionValues(4, option, null, AdAvailableOption.BEFORE))
        assertEquals("http://127.0.0.1:8642/s1/share/4.jpg", address(WallpaperOption.SHARE))
        listOf(WallpaperOption.SET_WALLPAPER, WallpaperOption.SET_ON_LOCKSCREEN, WallpaperOption.SET_BY_SYSTEM_INTENT)
                .forEach { assertEquals("http://127.0.0.1:8642/s1/set/4.jpg", address(it)) }
        listOf(WallpaperOption.DOWNLOAD, WallpaperOption.SHARE_CARD).forEach { assertEquals("http://127.0.0.1:8642/s1/download/4.jpg", address(it)) }
        val download = ActionValues(3, WallpaperOption.DOWNLOAD, null, AdAvailableOption.BEFORE)
        // The file manager's file for this value is written in advance; execute must reuse it
        // instead of downloading, so it still reads "kept" afterwards.
        val kept = daggerAppComponent.fileManager.getFile(download).apply { writeText("kept") }
        action.execute(download)
        // A download is passed on with the existing file and with adState changed to AFTER.
        assertEquals(download.copy(file = kept, adState = AdAvailableOption.AFTER), passed.last())
        assertEquals("kept", kept.readText())
        val share = ActionValues(3, WallpaperOption.SHARE, null, AdAvailableOption.BEFORE)
        val shared = daggerAppComponent.fileManager.getFile(share).apply { writeText("kept") }
        action.execute(share)
        // A share is passed on with its file, and its ad state stays BEFORE.
        assertEquals(share.copy(file = shared), passed.last())
        val nothing = ActionValues(0, WallpaperOption.SHARE, null, AdAvailableOption.BEFORE)
        action.execute(nothing)
        // Id 0 is passed on unchanged, without a file.
        assertEquals(nothing, passed.last())
    }

    /**
     * Makes interstitials fill for the wrapped test; the finally block clears the flag again even
     * when the test throws.
     */
    private fun withAds(test: () -> Unit) {
        InterstitialAd.setFillForTests(true)
        try {
            test()
        } finally {
            InterstitialAd.setFillForTests(false)
        }
    }
}
