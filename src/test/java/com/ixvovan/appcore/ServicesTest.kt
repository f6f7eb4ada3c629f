package com.ixvovan.appcore

import android.webkit.WebView
import com.ixvovan.appcore.actions.pings.BestServerAction
import com.ixvovan.appcore.dagger.ServersProvider
import com.ixvovan.appcore.dagger.daggerAppComponent
import com.ixvovan.core.StaticValues
import com.ixvovan.core.models.response.ServerResponse
import com.ixvovan.core.ping.PingHelper
import com.ixvovan.test.idleUntil
import com.ixvovan.test.launchApp
import com.ixvovan.test.server
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.google.firebase.messaging.FirebaseMessaging

@RunWith(RobolectricTestRunner::class)
class ServicesTest {

    /**
     * Builds a server entry with only its address set.
     */
    private fun serverAt(address: String) = ServerResponse.ServerAddress().also { it.address = address }

    @Test
    fun mainScreenPingsTheServersAndEveryTenthTapShowsThem() {
        val main = launchApp()
        val provider = daggerAppComponent.serversProvider
        idleUntil { provider.serverTimes != null }
        val label = main.supportFragmentManager.findFragmentByTag("new")!!.requireView().findViewById<android.view.View>(R.id.text_favourite)
        // Nine taps on the label show no toast. The tenth shows the chosen server on the first
        // line and then each server with a number.
        repeat(9) { label.performClick() }
        assertEquals(null, ShadowToast.getLatestToast())
        label.performClick()
        val times = ShadowToast.getTextOfLatestToast().lines()
        assertEquals("wybrany: http://127.0.0.1:8642/s1", times[0])
        assertTrue(times[1].matches(Regex("http://127.0.0.1:8642/s1 : \\d+")))
    }

    @Test
    fun bestServerSkipsOneThatDoesNotAnswer() {
        launchApp()
        val provider = ServersProvider()
        // The first server does not answer, so the second becomes current, and the first's time is
        // recorded as Double.MAX_VALUE.
        provider.servers = listOf(serverAt("http://127.0.0.1:9/s1"), serverAt("http://127.0.0.1:8643/s2"))
        BestServerAction().execute(provider)
        idleUntil { provider.currentServer != null }
        assertEquals("http://127.0.0.1:8643/s2", provider.currentServer.address)
        assertEquals(Double.MAX_VALUE, provider.serverTimes.getValue("http://127.0.0.1:9/s1").second, 0.0)
    }

    @Test
    fun pingsStopAtTheFirstServerUnder80Ms() {
        launchApp()
        val reports = mutableListOf<String>()
        // Both servers answer, but the first one is expected to come in under 80 ms, so pinging
        // stops there with one reported result.
        val pings = PingHelper { reports.add(it) }.getServersPings("http://127.0.0.1:8642/s1", "http://127.0.0.1:8643/s2")
        assertEquals(setOf("http://127.0.0.1:8642/s1"), pings.keys)
        assertEquals(1, reports.size)
    }

    @Test
    fun moreAppsPageLoadsTheConfiguredAddressElseItsFallback() {
        launchApp()
        fun loaded() = shadowOf(Robolectric.buildActivity(ActivityWebPage::class.java).setup().get().findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals("http://127.0.0.1:8642/more", loaded())
        // An empty ServerResponse holds no configured address, so the page falls back to an
        // address built from the app's package id.
        StaticValues.setServerConfig(ServerResponse())
        assertEquals("http://cdn.app-host.example/polecane.php?app_id=com.ixvovan.birds_on_wallpapers", loaded())
    }

    @Test
    fun pushTokenIsRegisteredAtTheAddressTheAppBuilds() {
        // The app names a push host of its own; the JVM's proxy setting points it at this machine.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", "8642")
        try {
            val before = server.registrations().size
            launchApp()
            idleUntil { server.registrations().size > before }
            // The last registration the server saw must be the token that Firebase gave the app.
            assertEquals(FirebaseMessaging.getInstance().token.result, server.registrations().last())
        } finally {
            // Clearing the proxy properties in finally keeps them from reaching later tests.
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
        }
    }
}
