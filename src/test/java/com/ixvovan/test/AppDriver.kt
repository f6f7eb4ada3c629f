package com.ixvovan.test

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.fenneza.hdwallpapersbycategory.NewMainActivity
import com.fenneza.hdwallpapersbycategory.R
import com.fenneza.hdwallpapersbycategory.WallpaperPreviewFragment
import com.ixvovan.appcore.SplashscreenActivity
import com.liulishuo.okdownload.OkDownloadProvider
import androidx.core.content.FileProvider
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stub.server.WallpaperServer
import java.nio.file.Paths

/**
 * The wallpaper server stand-in, started once for all tests on the hosts the app's settings name.
 */
val server: WallpaperServer by lazy { WallpaperServer(Paths.get("stubs")).apply { listen(8642); listen(8643) } }

/**
 * Runs the main looper until done says so; background work posts there.
 */
fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
    // The timeout uses wall time because background threads run in real time, not on the looper's
    // clock.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // A condition that never holds fails the test with "timed out" instead of hanging it.
        check(System.currentTimeMillis() < end) { "timed out" }
        // The short sleep gives background threads time before the next pump.
        Thread.sleep(10)
    }
}

/**
 * The splash as the launcher starts it, and the intent it starts next. Without startServer the
 * server must be running already (the README's).
 */
fun runSplash(startServer: Boolean = true): Pair<SplashscreenActivity, Intent> {
    // Reading the lazy server starts it once per process.
    if (startServer) server
    // Android creates the manifest's providers at start; Robolectric leaves that to the test.
    Robolectric.setupContentProvider(OkDownloadProvider::class.java)
    // A device has free storage, which the downloader checks first; Robolectric reports none.
    ShadowStatFs.registerStats("/", 10_000, 10_000, 10_000)
    // FileProvider keeps its folders for the process; each test has folders of its own.
    (ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache")).clear()
    // Robolectric has no Fresco native libraries: its pipeline gets Java memory instead.
    val app = RuntimeEnvironment.getApplication()
    // Shutting down first lets each test's initialize apply this Java-memory config.
    Fresco.shutDown()
    Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).experiment().setNativeCodeDisabled(true).build())
    val splash = Robolectric.buildActivity(SplashscreenActivity::class.java).setup().get()
    var next: Intent? = null
    // The splash's first started activity is the intent for the main screen.
    idleUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
    return splash to next!!
}

/**
 * The main screen that the splash opens.
 */
fun launchApp(startServer: Boolean = true): NewMainActivity {
    val intent = runSplash(startServer).second
    return Robolectric.buildActivity(NewMainActivity::class.java, intent).setup().get().also {
        // A device shows the window; Robolectric leaves it hidden unless told, and Fresco loads
        // only into visible views.
        ReflectionHelpers.callInstanceMethod<Any>(it.window.decorView.parent, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        // One pump lets the visibility change reach the views.
        idleUntil { true }
        // The splash's start is in the same list as the starts for a result; tests look at theirs.
        while (shadowOf(it).nextStartedActivityForResult != null) Unit
    }
}

/**
 * The wallpaper page the list fragment of that type shows now.
 */
fun currentPage(main: NewMainActivity, type: String = "new"): WallpaperPreviewFragment {
    val list = main.supportFragmentManager.findFragmentByTag(type)!!
    val pager = list.requireView().findViewById<ViewPager2>(R.id.pager)
    // The pager's pages are tagged "f" plus the item id; this waits until the current page has its
    // view.
    idleUntil { list.childFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(pager.currentItem))?.view != null }
    return list.childFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(pager.currentItem)) as WallpaperPreviewFragment
}

/**
 * The Boolean from performClick, whether a listener ran, is left to the caller.
 */
fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
