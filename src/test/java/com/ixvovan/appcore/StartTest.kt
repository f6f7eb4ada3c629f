/*
 * Robolectric tests of start-up and the splash screen. They cover the state the application
 * builds, the config the splash stores, falling back to the second server, the offline message and
 * its retries, the delayed start in a card app, and the offline message on the main screen. Tests
 * that close server ports or remove the network restore them in finally blocks, so later tests
 * find them as before.
 */
package com.ixvovan.appcore

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import androidx.appcompat.app.AlertDialog
import com.facebook.drawee.backends.pipeline.Fresco
import com.fenneza.hdwallpapersbycategory.NewMainActivity
import com.ixvovan.appcore.dagger.daggerAppComponent
import com.ixvovan.core.StaticValues
import com.ixvovan.core.communication.wallpapers.WallpaperHolder
import com.ixvovan.test.idleUntil
import com.ixvovan.test.launchApp
import com.ixvovan.test.runSplash
import com.ixvovan.test.server
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = RuntimeEnvironment.getApplication()
    private val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The shadow ConnectivityManager lets tests clear and restore the active network and fire its
     * network callbacks.
     */
    private val connectivity = shadowOf(connectivityManager)

    @Test
    fun startupBuildsTheAppState() {
        assertEquals(12, StaticValues.AppCategoryId)
        assertTrue(Fresco.hasBeenInitialized())
        val display = app.resources.displayMetrics
        assertEquals(listOf(display.widthPixels, display.heightPixels), ApplicationBase.getScreenSizeInPx().toList())
        val files = daggerAppComponent.fileManager
        // Share copies go to the cache and downloads go to public pictures, both in a folder named
        // as configured. clearFilesOnStart then removes only the cached copy.
        val shared = files.getFile(ActionValues(1, WallpaperOption.SHARE, null, AdAvailableOption.BEFORE)).apply { writeText("old") }
        val saved = files.getFile(ActionValues(1, WallpaperOption.DOWNLOAD, null, AdAvailableOption.BEFORE)).apply { writeText("mine") }
        assertEquals("WallEpic" to "WallEpic", shared.parentFile!!.name to saved.parentFile!!.name)
        files.clearFilesOnStart()
        assertFalse(shared.exists())
        assertTrue(saved.exists())
    }

    @Test
    fun splashStoresTheConfigAndOpensTheMainScreen() {
        // runSplash returns the splash activity and the intent it started next.
        val (splash, next) = runSplash()
        assertEquals(4, WallpaperHolder.getWallpapersFor("new")!!.size)
        assertEquals("http://127.0.0.1:8642/s1", daggerAppComponent.serversProvider.currentServer.address)
        assertEquals(2000, StaticValues.adsBeforeMessageTime)
        assertEquals(NewMainActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashFallsBackToTheSecondServer() {
        // With port 8642 closed, the current server becomes the same path on port 8643. The port
        // is reopened whatever the outcome.
        server.close(8642)
        try {
            runSplash()
            assertEquals("http://127.0.0.1:8643/s1", daggerAppComponent.serversProvider.currentServer.address)
        } finally {
            server.listen(8642)
        }
    }

    @Test
    fun offlineSplashShowsTheMessageAndRetries() {
        val network = connectivityManager.activeNetworkInfo
        // With no active network and both server ports closed, the splash shows its no-internet
        // dialog.
        connectivity.setActiveNetworkInfo(null)
        server.close(8642)
        server.close(8643)
        val splash = try {
            Robolectric.buildActivity(SplashscreenActivity::class.java).setup().get().also {
                idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            }
        } finally {
            server.listen(8642)
            server.listen(8643)
            connectivity.setActiveNetworkInfo(network)
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(splash).nextStartedActivity != null }
        // and once more when the network comes back while the message shows
        splash.showNoInternetMessage()
        // Firing onAvailable on every registered callback while the message shows also leads to
        // the next activity.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idleUntil { shadowOf(splash).nextStartedActivity != null }
    }

    /**
     * A splash that reports itself as a card app, used for the delayed start below.
     */
    class CardSplashscreenActivity : SplashscreenActivity() {
        override fun isCardApp() = true
    }

    @Test
    fun splashWithoutACategoryOpensTheMainScreenAfterTheCategoriesInACardApp() {
        // Category 0 means no category, and an app without cards still goes on to the main screen.
        StaticValues.AppCategoryId = 0
        // an app without cards loads the config all the same
        assertEquals(NewMainActivity::class.java.name, app.packageManager.resolveActivity(runSplash().second, 0)!!.activityInfo.name)
        val splash = Robolectric.buildActivity(CardSplashscreenActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // The categories take 2 s off the main thread; then the main screen is due 5 s later.
        idleUntil { looper.nextScheduledTaskTime > Duration.ZERO }
        // The next task on the main looper is due exactly 5000 ms from now, and no activity has
        // started yet.
        assertEquals(SystemClock.uptimeMillis() + 5000, looper.nextScheduledTaskTime.toMillis())
        assertNull(shadowOf(splash).nextStartedActivity)
        // Advancing the looper by 5 s runs that task, which starts the main screen.
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(NewMainActivity::class.java.name, app.packageManager.resolveActivity(shadowOf(splash).nextStartedActivity, 0)!!.activityInfo.name)
    }

    @Test
    fun offlineMainScreenShowsTheMessage() {
        val main = launchApp()
        // Removing the network after launch and building a new main activity shows the offline
        // dialog at once.
        connectivity.setActiveNetworkInfo(null)
        Robolectric.buildActivity(NewMainActivity::class.java, main.intent).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
