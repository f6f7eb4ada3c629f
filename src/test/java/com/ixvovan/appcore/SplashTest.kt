package com.ixvovan.appcore

import com.fenneza.hdwallpapersbycategory.NewMainActivity
import com.ixvovan.appcore.dagger.daggerAppComponent
import com.ixvovan.core.communication.wallpapers.WallpaperHolder
import com.ixvovan.test.runSplash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun configIsStoredAndTheMainScreenOpens() {
        val (splash, next) = runSplash()
        assertEquals(4, WallpaperHolder.getWallpapersFor("new")!!.size)
        assertEquals("http://127.0.0.1:8642/s1", daggerAppComponent.serversProvider.currentServer.address)
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(next, 0)!!
        assertEquals(NewMainActivity::class.java.name, resolved.activityInfo.name)
        assertTrue(splash.isFinishing)
    }
}
