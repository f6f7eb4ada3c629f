package com.ixvovan.test

import android.widget.TextView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.fenneza.hdwallpapersbycategory.R
import com.ixvovan.appcore.dagger.daggerAppComponent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Not a test: starts the app in Robolectric against the running wallpaper server (README), from
 * the launcher's splash to the main screen, and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun run() {
        // The server must already be running; none is started here.
        val main = launchApp(startServer = false)
        val page = currentPage(main).requireView()
        val image = page.findViewById<SimpleDraweeView>(R.id.my_image_view)
        // The image appearing shows the download from the server worked end to end.
        idleUntil { (image.hierarchy as GenericDraweeHierarchy).hasImage() }
        val server = daggerAppComponent.serversProvider.currentServer.address
        println("Main screen: list \"new\", wallpaper ${page.findViewById<TextView>(R.id.elementIndex).text} shown from $server")
    }
}
